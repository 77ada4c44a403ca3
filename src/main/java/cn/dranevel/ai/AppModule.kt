/*
 * Dagger module that builds the app-wide singletons: the telephony service, an AES cipher, the
 * shared OkHttp client, the HTTP API built on that client, and the greenDAO chain. Dagger resolves
 * the dependencies, so the client exists before the API, and the database is opened before the
 * session and the draw DAO are taken from it. Every provider except the HTTP API is scoped as a
 * singleton.
 */
package cn.dranevel.ai

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

import cn.dranevel.ai.repository.AHHttpApiFactory
import cn.dranevel.ai.repository.HttpApi
import cn.dranevel.ai.repository.OkHttpHandler
import cn.dranevel.ai.repository.db.AHAiDrawDao
import cn.dranevel.ai.repository.db.DaoMaster
import cn.dranevel.ai.repository.db.DaoSession

import dagger.Module
import dagger.Provides

import org.greenrobot.greendao.database.Database

import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
object AppModule {
    @Provides
    @Singleton
    fun provideTelephonyManager(application: Application): TelephonyManager {
        return application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    @Provides
    @Singleton
    fun provideCipher(): Cipher {
        // Requests the transformation from the provider registered as "BC", and getInstance throws
        // if either is unavailable. As a singleton, one Cipher object is shared, so its key and
        // mode are whatever the last init call set.
        return Cipher.getInstance("AES/CBC/PKCS7Padding", "BC")
    }

    @Provides
    @Singleton
    fun provideOKHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder()
                .connectTimeout(OkHttpHandler.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(OkHttpHandler.READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(OkHttpHandler.WRITE_TIME_OUT, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Unscoped, so Dagger calls the factory at every injection, and any reuse of the instance
     * rests with getInstance.
     */
    @Provides
    fun provideHttpApi(client: OkHttpClient): HttpApi {
        return AHHttpApiFactory.getInstance(client)
    }

    @Provides
    @Singleton
    fun provideDaoMaster(application: Application): DaoMaster {
        // 提供 DaoMaster 的实现
        val helper: DaoMaster.OpenHelper = object : DaoMaster.OpenHelper(application, "PDZNV1.db") {
            override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
                // Keeps the stored rows: an upgrade only creates the tables that don't exist yet.
                DaoMaster.createAllTables(db, true)
            }
        }
        // Opening the writable database here creates or upgrades the file on first injection.
        return DaoMaster(helper.writableDatabase)
    }

    @Provides
    @Singleton
    fun provideDaoSession(master: DaoMaster): DaoSession {
        // 提供 DaoSession 的实现
        return master.newSession()
    }

    @Provides
    @Singleton
    fun provideAHAiDrawDao(session: DaoSession): AHAiDrawDao {
        return session.ahAiDrawDao
    }
}
