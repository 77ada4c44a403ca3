package cn.dranevel.ai.model.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity of table "AHAI_DRAW" (see AHAiDrawDao): one drawing task of a user. The DAO is
 * checked in, so these annotations are documentation only.
 */
@Entity
public class AHAiDraw {

    /**
     * Row key ("_id", AUTOINCREMENT); null until inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private String uuid;
    /**
     * Creation time.
     */
    private long time;
    private int status;
    /**
     * Extra fields as JSON.
     */
    private String exJson;

    public AHAiDraw() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExJson() {
        return this.exJson;
    }

    public void setExJson(String exJson) {
        this.exJson = exJson;
    }
}
