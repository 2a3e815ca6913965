/*
 * Holds one DAO per entity type for a single unit of work, all sharing the database passed in. The
 * constructor copies each DAO's config from the master's map and gives the copy its own identity
 * cache of the requested kind. It then builds the DAO on that copy and registers it under its
 * entity class. The base session's generic insert, load and delete calls find the right DAO from
 * an entity's class this way. clear empties those caches while the DAOs stay usable.
 */
package com.ralnozo.core.gen;

import com.ralnozo.core.bean.app.URLCacheBean;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.InterruptInfoDB;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.ProgramInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.music.NewLogBean;
import com.ralnozo.core.bean.music.PlayLogBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; their identity caches belong to this session
     * only, so two sessions never hand out the same cached entity instance.
     */
    private final DaoConfig programInfoDBDaoConfig;
    private final DaoConfig interruptInfoDBDaoConfig;
    private final DaoConfig downProgramInfoDaoConfig;
    private final DaoConfig planInfoDBDaoConfig;
    private final DaoConfig songBelongedDBDaoConfig;
    private final DaoConfig uRLCacheBeanDaoConfig;
    private final DaoConfig musicDaoConfig;
    private final DaoConfig newLogBeanDaoConfig;
    private final DaoConfig playLogBeanDaoConfig;

    /**
     * Built once in the constructor from the matching config above and returned unchanged by the
     * getters for the session's whole lifetime.
     */
    private final ProgramInfoDBDao programInfoDBDao;
    private final InterruptInfoDBDao interruptInfoDBDao;
    private final DownProgramInfoDao downProgramInfoDao;
    private final PlanInfoDBDao planInfoDBDao;
    private final SongBelongedDBDao songBelongedDBDao;
    private final URLCacheBeanDao uRLCacheBeanDao;
    private final MusicDao musicDao;
    private final NewLogBeanDao newLogBeanDao;
    private final PlayLogBeanDao playLogBeanDao;

    /**
     * daoConfigMap must hold an entry for every one of the nine DAO classes, as DaoMaster
     * registers them; a missing key makes get return null and the following clone call throws
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, and initIdentityScope is applied to the
        // copy, so each new session starts with an empty cache of its own rather than one shared
        // through the master.
        programInfoDBDaoConfig = daoConfigMap.get(ProgramInfoDBDao.class).clone();
        programInfoDBDaoConfig.initIdentityScope(type);

        interruptInfoDBDaoConfig = daoConfigMap.get(InterruptInfoDBDao.class).clone();
        interruptInfoDBDaoConfig.initIdentityScope(type);

        downProgramInfoDaoConfig = daoConfigMap.get(DownProgramInfoDao.class).clone();
        downProgramInfoDaoConfig.initIdentityScope(type);

        planInfoDBDaoConfig = daoConfigMap.get(PlanInfoDBDao.class).clone();
        planInfoDBDaoConfig.initIdentityScope(type);

        songBelongedDBDaoConfig = daoConfigMap.get(SongBelongedDBDao.class).clone();
        songBelongedDBDaoConfig.initIdentityScope(type);

        uRLCacheBeanDaoConfig = daoConfigMap.get(URLCacheBeanDao.class).clone();
        uRLCacheBeanDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        newLogBeanDaoConfig = daoConfigMap.get(NewLogBeanDao.class).clone();
        newLogBeanDaoConfig.initIdentityScope(type);

        playLogBeanDaoConfig = daoConfigMap.get(PlayLogBeanDao.class).clone();
        playLogBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, so each DAO's caching
        // follows the scope type chosen for this session.
        programInfoDBDao = new ProgramInfoDBDao(programInfoDBDaoConfig, this);
        interruptInfoDBDao = new InterruptInfoDBDao(interruptInfoDBDaoConfig, this);
        downProgramInfoDao = new DownProgramInfoDao(downProgramInfoDaoConfig, this);
        planInfoDBDao = new PlanInfoDBDao(planInfoDBDaoConfig, this);
        songBelongedDBDao = new SongBelongedDBDao(songBelongedDBDaoConfig, this);
        uRLCacheBeanDao = new URLCacheBeanDao(uRLCacheBeanDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);
        newLogBeanDao = new NewLogBeanDao(newLogBeanDaoConfig, this);
        playLogBeanDao = new PlayLogBeanDao(playLogBeanDaoConfig, this);

        // Maps entity class to DAO; the base session's generic methods such as insert(entity) or
        // load(Class, key) look the DAO up here and throw if an entity class was never registered.
        registerDao(ProgramInfoDB.class, programInfoDBDao);
        registerDao(InterruptInfoDB.class, interruptInfoDBDao);
        registerDao(DownProgramInfo.class, downProgramInfoDao);
        registerDao(PlanInfoDB.class, planInfoDBDao);
        registerDao(SongBelongedDB.class, songBelongedDBDao);
        registerDao(URLCacheBean.class, uRLCacheBeanDao);
        registerDao(Music.class, musicDao);
        registerDao(NewLogBean.class, newLogBeanDao);
        registerDao(PlayLogBean.class, playLogBeanDao);
    }
    
    /**
     * Only drops cached entity objects; database rows are untouched, and later loads read rows
     * again from the database and build fresh objects.
     */
    public void clear() {
        programInfoDBDaoConfig.clearIdentityScope();
        interruptInfoDBDaoConfig.clearIdentityScope();
        downProgramInfoDaoConfig.clearIdentityScope();
        planInfoDBDaoConfig.clearIdentityScope();
        songBelongedDBDaoConfig.clearIdentityScope();
        uRLCacheBeanDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
        newLogBeanDaoConfig.clearIdentityScope();
        playLogBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call, bound to this session's caches.
     */
    public ProgramInfoDBDao getProgramInfoDBDao() {
        return programInfoDBDao;
    }

    public InterruptInfoDBDao getInterruptInfoDBDao() {
        return interruptInfoDBDao;
    }

    public DownProgramInfoDao getDownProgramInfoDao() {
        return downProgramInfoDao;
    }

    public PlanInfoDBDao getPlanInfoDBDao() {
        return planInfoDBDao;
    }

    public SongBelongedDBDao getSongBelongedDBDao() {
        return songBelongedDBDao;
    }

    public URLCacheBeanDao getURLCacheBeanDao() {
        return uRLCacheBeanDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public NewLogBeanDao getNewLogBeanDao() {
        return newLogBeanDao;
    }

    public PlayLogBeanDao getPlayLogBeanDao() {
        return playLogBeanDao;
    }

}
