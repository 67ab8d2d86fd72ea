/*
 * Builds one greenDAO session that owns four DAOs over a single Database: one for labelled files,
 * one for tags, one for the file-to-tag link rows and one for user info. The constructor clones
 * each DAO's config from the shared map and gives it an identity scope. It then creates each DAO
 * with that config and this session, and registers it under its entity class. clear() empties all
 * four identity scopes. The getters return the same DAO instances for the whole life of the
 * session.
 */
package com.tordania.pdfview.database;

import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTmpItem;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, and each one holds this session's identity
     * scope, which clear() empties.
     */
    private final DaoConfig labelFileItemDaoConfig;
    private final DaoConfig labelTmpItemDaoConfig;
    private final DaoConfig labelTagItemDaoConfig;
    private final DaoConfig userInfoItemDaoConfig;

    private final LabelFileItemDao labelFileItemDao;
    private final LabelTmpItemDao labelTmpItemDao;
    private final LabelTagItemDao labelTagItemDao;
    private final UserInfoItemDao userInfoItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line private to this session instead of
        // attaching it to the config in the shared map; if the map has no entry for a DAO class,
        // get returns null and clone() throws NullPointerException.
        labelFileItemDaoConfig = daoConfigMap.get(LabelFileItemDao.class).clone();
        labelFileItemDaoConfig.initIdentityScope(type);

        labelTmpItemDaoConfig = daoConfigMap.get(LabelTmpItemDao.class).clone();
        labelTmpItemDaoConfig.initIdentityScope(type);

        labelTagItemDaoConfig = daoConfigMap.get(LabelTagItemDao.class).clone();
        labelTagItemDaoConfig.initIdentityScope(type);

        userInfoItemDaoConfig = daoConfigMap.get(UserInfoItemDao.class).clone();
        userInfoItemDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are ready; passing this session lets the
        // file and tag DAOs hand it to the entities they attach.
        labelFileItemDao = new LabelFileItemDao(labelFileItemDaoConfig, this);
        labelTmpItemDao = new LabelTmpItemDao(labelTmpItemDaoConfig, this);
        labelTagItemDao = new LabelTagItemDao(labelTagItemDaoConfig, this);
        userInfoItemDao = new UserInfoItemDao(userInfoItemDaoConfig, this);

        // Registering maps each entity class to its DAO, so the base session's generic entity
        // methods can find the right DAO for an object.
        registerDao(LabelFileItem.class, labelFileItemDao);
        registerDao(LabelTmpItem.class, labelTmpItemDao);
        registerDao(LabelTagItem.class, labelTagItemDao);
        registerDao(UserInfoItem.class, userInfoItemDao);
    }
    
    /**
     * Once cleared, later loads create new entity instances instead of returning cached ones;
     * objects that callers already hold are left as they are.
     */
    public void clear() {
        labelFileItemDaoConfig.clearIdentityScope();
        labelTmpItemDaoConfig.clearIdentityScope();
        labelTagItemDaoConfig.clearIdentityScope();
        userInfoItemDaoConfig.clearIdentityScope();
    }

    public LabelFileItemDao getLabelFileItemDao() {
        return labelFileItemDao;
    }

    public LabelTmpItemDao getLabelTmpItemDao() {
        return labelTmpItemDao;
    }

    public LabelTagItemDao getLabelTagItemDao() {
        return labelTagItemDao;
    }

    public UserInfoItemDao getUserInfoItemDao() {
        return userInfoItemDao;
    }

}
