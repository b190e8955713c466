/*
 * Declares a Room database with one entity, InboxMessage, and DateConverter registered as a type
 * converter. It exposes the inbox DAO through getInboxDao and turns schema export off.
 */
package com.talsarex.push.database;

import app.inbox6.InboxMessageDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import app.inbox6.InboxMessage;
import converters.DateConverter;

@Database(entities = {InboxMessage.class}, version = 67, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract InboxMessageDao getInboxDao();
}
