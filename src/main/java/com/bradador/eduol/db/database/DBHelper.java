/*
 * Creates and migrates the SQLite database that holds one table of cached course video sections,
 * with every table and column name taken from VideoCacheT. SQLiteOpenHelper runs onCreate when the
 * database file is first opened and onUpgrade when its stored version is below DATABASE_VERSION,
 * so both paths must end with the same columns.
 */
package com.bradador.eduol.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradador.eduol.db.table.VideoCacheT;

class DBHelper extends SQLiteOpenHelper {
    
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version on
     * existing installs, so a column added to onCreate also needs an ALTER TABLE branch in
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 4; //当前版本
    private static final String DATABASE_NAME = "xkw.db";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	// The section fragment ends without a comma, which is why the CREATE statement inserts "
    	// ," between it and the item fragment; the course fragment already ends in a comma, so the
    	// section fragment can follow it directly.
    	String section_temp = VideoCacheT.SECTION_TYPE+" VARCHAR NOT NULL , "
    				+VideoCacheT.SECTION_DOWN_URL+" VARCHAR NOT NULL , "
				    +VideoCacheT.SECTION_DOWN_STATUS+" VARCHAR NOT NULL , "
				    +VideoCacheT.SECTION_PLAY_TIME+" VARCHAR , "
	                +VideoCacheT.SECTION_DOWN_OVER_URL+" VARCHAR NOT NULL , "
	        		+VideoCacheT.SECTION_DOWN_FRAME_ID+" INTEGER Default 0 NOT NULL ";
    	
    	String item_temp = VideoCacheT.ITEM_ID+" INTEGER , "
				+VideoCacheT.KC_NAME+" VARCHAR , "
				+VideoCacheT.PIC_URL+" VARCHAR , "
				+VideoCacheT.DURATION+" VARCHAR , "
				+VideoCacheT.COURSEWARE_URL+" VARCHAR , "
				+VideoCacheT.COURSEWARE_URL_NAME+" VARCHAR ";
		String course = VideoCacheT.COURSE_ID+" INTEGER NOT NULL , "+
                        VideoCacheT.COURSE_NAME+" VARCHAR NOT NULL , "+
		                VideoCacheT.SUBJECT_ID+" INTEGER NOT NULL , "+
		                VideoCacheT.SUBJECT_NAME+" VARCHAR NOT NULL , "+
		 		        VideoCacheT.SECTION_ID+" INTEGER NOT NULL , "+
		                VideoCacheT.SECTION_NAME+" VARCHAR NOT NULL , ";
    	db.execSQL("CREATE TABLE " + VideoCacheT.TABLE + "("
                + VideoCacheT.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + course 
                + section_temp + " ,"
                + item_temp
                +" )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Runs only for version 1, so a version-2 database does not get this column here.
    	if(oldVersion==1){
    		db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.SECTION_DOWN_FRAME_ID+" INTEGER Default 0 NOT NULL ");
    	}
    	// These checks are separate ifs, not else-ifs, so migrations add up: from version 1 all
    	// three blocks run, from version 2 the last two run, and from version 3 only the last one
    	// runs.
    	if(oldVersion<3){
    		db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.ITEM_ID+" INTEGER ");
    		db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.KC_NAME+" VARCHAR ");
    		db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.PIC_URL+" VARCHAR ");
    	}
        if(oldVersion<4){
        	db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.DURATION+" VARCHAR ");
        	db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.COURSEWARE_URL+" VARCHAR ");
        	db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN "+VideoCacheT.COURSEWARE_URL_NAME+" VARCHAR ");
    	}
    }
}
