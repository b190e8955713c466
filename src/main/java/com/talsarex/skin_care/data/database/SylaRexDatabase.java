/*
 * Room database declaring one entity, SylaRexResultItemDto, at schema version 1 without schema
 * export; its DAO comes from getResultDao.
 */
package com.talsarex.skin_care.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.sylarex.SylaRexDao;
import app.sylarex.SylaRexResultItemDto;

@Database(entities = {SylaRexResultItemDto.class}, version = 1, exportSchema = false)
public abstract class SylaRexDatabase extends RoomDatabase {
    public abstract SylaRexDao getResultDao();
}
