package com.talsarex.skin_care.data.database;

import app.sylarex.SylaRexDao;

import i9.r_2;

/**
 * Database whose generated subclass builds the schema and hands out the result DAO.
 */
public abstract class SylaRexDatabase extends r_2 {
    public abstract SylaRexDao getResultDao();
}
