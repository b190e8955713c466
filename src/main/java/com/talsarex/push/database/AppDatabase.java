package com.talsarex.push.database;

import app.inbox6.InboxMessageDao;

import persistence.PersistentDatabase;

/**
 * Room database with one DAO; AppDatabase_Impl supplies the concrete implementation.
 */
public abstract class AppDatabase extends PersistentDatabase {
    public abstract InboxMessageDao getInboxDao();
}
