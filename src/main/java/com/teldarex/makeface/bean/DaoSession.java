/*
 * Builds one greenDAO session over a database. The constructor copies each of the four DAO
 * configurations from the shared map and gives each copy an entity cache of the requested
 * identity-scope type. It then creates the DAO on that copy and registers it under its entity
 * class, so the base session can route generic calls. The getters hand out these same DAO
 * instances, and clear() empties every cache without touching the database.
 */
package com.teldarex.makeface.bean;

import com.teldarex.makeface.greendao.GreenBean;
import com.teldarex.makeface.greendao.GreenBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig originalImgTableDaoConfig;
    private final DaoConfig resultImgTableDaoConfig;
    private final DaoConfig testBeanDaoConfig;
    private final DaoConfig greenBeanDaoConfig;

    private final OriginalImgTableDao originalImgTableDao;
    private final ResultImgTableDao resultImgTableDao;
    private final TestBeanDao testBeanDao;
    private final GreenBeanDao greenBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the map's config and from other
        // sessions built from the same map. The map must hold an entry for each of the four DAO
        // classes; a missing one makes get return null and clone throw NullPointerException.
        originalImgTableDaoConfig = daoConfigMap.get(OriginalImgTableDao.class).clone();
        originalImgTableDaoConfig.initIdentityScope(type);

        resultImgTableDaoConfig = daoConfigMap.get(ResultImgTableDao.class).clone();
        resultImgTableDaoConfig.initIdentityScope(type);

        testBeanDaoConfig = daoConfigMap.get(TestBeanDao.class).clone();
        testBeanDaoConfig.initIdentityScope(type);

        greenBeanDaoConfig = daoConfigMap.get(GreenBeanDao.class).clone();
        greenBeanDaoConfig.initIdentityScope(type);

        originalImgTableDao = new OriginalImgTableDao(originalImgTableDaoConfig, this);
        resultImgTableDao = new ResultImgTableDao(resultImgTableDaoConfig, this);
        testBeanDao = new TestBeanDao(testBeanDaoConfig, this);
        greenBeanDao = new GreenBeanDao(greenBeanDaoConfig, this);

        registerDao(OriginalImgTable.class, originalImgTableDao);
        registerDao(ResultImgTable.class, resultImgTableDao);
        registerDao(TestBean.class, testBeanDao);
        registerDao(GreenBean.class, greenBeanDao);
    }
    
    /**
     * Drops cached entities from all four caches so later loads read fresh rows; stored data is
     * unaffected.
     */
    public void clear() {
        originalImgTableDaoConfig.clearIdentityScope();
        resultImgTableDaoConfig.clearIdentityScope();
        testBeanDaoConfig.clearIdentityScope();
        greenBeanDaoConfig.clearIdentityScope();
    }

    public OriginalImgTableDao getOriginalImgTableDao() {
        return originalImgTableDao;
    }

    public ResultImgTableDao getResultImgTableDao() {
        return resultImgTableDao;
    }

    public TestBeanDao getTestBeanDao() {
        return testBeanDao;
    }

    public GreenBeanDao getGreenBeanDao() {
        return greenBeanDao;
    }

}
