/*
 * Destroy callback, run on the database thread after it has closed the database, that sets
 * DatabaseManager.instance back to null.
 */
package com.tordania.pdfview.share.database;

class DatabaseResetCallback implements DatabaseTask.Callback {

    final DatabaseManager owner;

    DatabaseResetCallback(DatabaseManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
        DatabaseManager.instance = null;
    }
}
