/*
 * Opens one unit of work on the chat database. The constructor copies the master's config for each
 * of the four DAOs, gives each copy an identity scope of the requested type, builds the DAOs on
 * those copies and registers them by entity class. The getters return those same DAO instances for
 * the whole life of the session.
 */
package com.zenredex.shulianyixia.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session on the chat database: holds the DAOs of the four tables.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatListDaoConfig;
    private final DaoConfig myGroupMessageDaoConfig;
    private final DaoConfig myMessageDaoConfig;
    private final DaoConfig sessionEntityDaoConfig;

    private final ChatListDao chatListDao;
    private final MyGroupMessageDao myGroupMessageDao;
    private final MyMessageDao myMessageDao;
    private final SessionEntityDao sessionEntityDao;

    /**
     * Each DAO gets its own copy of the master's config, with an identity scope of the given type.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns the config DaoMaster registered for this DAO class. clone gives the session
        // its own copy, so its identity scope, the cache of loaded entities, is not shared with
        // other sessions from the same master.
        chatListDaoConfig = daoConfigMap.get(ChatListDao.class).clone();
        chatListDaoConfig.initIdentityScope(type);

        myGroupMessageDaoConfig = daoConfigMap.get(MyGroupMessageDao.class).clone();
        myGroupMessageDaoConfig.initIdentityScope(type);

        myMessageDaoConfig = daoConfigMap.get(MyMessageDao.class).clone();
        myMessageDaoConfig.initIdentityScope(type);

        sessionEntityDaoConfig = daoConfigMap.get(SessionEntityDao.class).clone();
        sessionEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // config when it is constructed.
        chatListDao = new ChatListDao(chatListDaoConfig, this);
        myGroupMessageDao = new MyGroupMessageDao(myGroupMessageDaoConfig, this);
        myMessageDao = new MyMessageDao(myMessageDaoConfig, this);
        sessionEntityDao = new SessionEntityDao(sessionEntityDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the session's generic methods, such as
        // insert(entity) or load(Class, key), reach the right table.
        registerDao(ChatList.class, chatListDao);
        registerDao(MyGroupMessage.class, myGroupMessageDao);
        registerDao(MyMessage.class, myMessageDao);
        registerDao(SessionEntity.class, sessionEntityDao);
    }
    
    public ChatListDao getChatListDao() {
        return chatListDao;
    }

    public MyGroupMessageDao getMyGroupMessageDao() {
        return myGroupMessageDao;
    }

    public MyMessageDao getMyMessageDao() {
        return myMessageDao;
    }

    public SessionEntityDao getSessionEntityDao() {
        return sessionEntityDao;
    }

}
