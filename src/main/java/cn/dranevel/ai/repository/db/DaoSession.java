/*
 * Gives each session its own AHAiDrawDao over the shared database, with an identity scope of the
 * requested type.
 */
package cn.dranevel.ai.repository.db;

import cn.dranevel.ai.model.table.AHAiDraw;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig aHAiDrawDaoConfig;

    private final AHAiDrawDao aHAiDrawDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so each session gets a separate identity scope instead of sharing
        // the master's.
        aHAiDrawDaoConfig = daoConfigMap.get(AHAiDrawDao.class).clone();
        aHAiDrawDaoConfig.initIdentityScope(type);

        aHAiDrawDao = new AHAiDrawDao(aHAiDrawDaoConfig, this);

        // Registering lets the session's generic entity methods route AHAiDraw objects to this
        // DAO.
        registerDao(AHAiDraw.class, aHAiDrawDao);
    }
    
    public void clear() {
        // Empties this session's cached entities, so later reads load fresh objects from the
        // database.
        aHAiDrawDaoConfig.clearIdentityScope();
    }

    public AHAiDrawDao getAHAiDrawDao() {
        return aHAiDrawDao;
    }

}
