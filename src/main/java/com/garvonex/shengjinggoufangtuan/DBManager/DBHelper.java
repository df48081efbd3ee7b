/*
 * Defines the app's local SQLite schema: six tables holding estates, collected estates, news,
 * novel items, consultants and activities. The Android framework calls onCreate once when the
 * database file does not exist yet, and onUpgrade when an existing file carries a version lower
 * than DATABASE_VERSION. The estate and collection tables share one identical column list, so a
 * row from one can be written into the other column for column. Every statement uses "if not
 * exists", so running it against a database that already holds the table leaves that table and its
 * rows untouched.
 */
package com.garvonex.shengjinggoufangtuan.DBManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * File name in the app's private database directory; changing it makes the framework open a
	 * new empty database and call onCreate again, leaving the old file's data unreachable.
	 */
	private static final String DATABASE_NAME = "shengjinggoufangtuan.db";
	/**
	 * The framework compares this with the version stored in the file: a lower stored value
	 * triggers onUpgrade(db, stored, 2), and a higher one triggers onDowngrade, whose default
	 * implementation throws.
	 */
	private static final int DATABASE_VERSION = 2;
		
	/**
	 * Table names are kept in instance fields and spliced into the DDL text unquoted, so each must
	 * stay a valid bare SQLite identifier.
	 */
	private String ESTATE="estate";
	private String COLLECTION = "collection";
	private String NEWS="news";
	private String CONSULTANT="consultant";	
	private String NOVEL="novel";
	private String ACTIVITY="activity";
	
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * The framework runs onCreate inside a transaction, so if any execSQL below throws, none of
	 * the tables is kept and the version is not recorded.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// "_id INTEGER PRIMARY KEY" makes _id the rowid alias, so inserting a row whose _id
		// already exists fails with a constraint error unless a conflict strategy is given.
		// VARCHAR columns get TEXT affinity and "Integer" is read as INTEGER, so date columns such
		// as created_on hold strings and compare as text, while prices, rates and coordinates are
		// REAL.
		String sql = "create table if not exists " + COLLECTION
				+ " (_id INTEGER PRIMARY KEY, created_on VARCHAR, updated_on VARCHAR, number VARCHAR, release_date_start VARCHAR, release_date_end VARCHAR, presentation_picture VARCHAR, longitude REAL, latitude REAL, effect_picture1 VARCHAR, effect_picture2 VARCHAR, effect_picture3 VARCHAR, effect_picture4 VARCHAR, effect_picture5 VARCHAR, realistic_picture1 VARCHAR, realistic_picture2 VARCHAR, realistic_picture3 VARCHAR, realistic_picture4 VARCHAR, realistic_picture5 VARCHAR, prototype_room_picture1 VARCHAR, prototype_room_picture2 VARCHAR, prototype_room_picture3 VARCHAR, prototype_room_picture4 VARCHAR, prototype_room_picture5 VARCHAR, sales_office_picture1 VARCHAR, sales_office_picture2 VARCHAR, sales_office_picture3 VARCHAR, sales_office_picture4 VARCHAR, sales_office_picture5 VARCHAR, surroundings_picture1 VARCHAR, surroundings_picture2 VARCHAR, surroundings_picture3 VARCHAR, surroundings_picture4 VARCHAR, surroundings_picture5 VARCHAR, name VARCHAR, address VARCHAR, district VARCHAR, building_type VARCHAR, position VARCHAR, characteristic VARCHAR, realty_category VARCHAR, house_type_area VARCHAR, developers VARCHAR, investors VARCHAR, realty_company VARCHAR, realty_fee VARCHAR, description VARCHAR, sales_office_address VARCHAR, sales_office_phone VARCHAR, sales_open_date VARCHAR, check_in_date VARCHAR, presell_certificate VARCHAR, sales_status VARCHAR, average_price REAL, starting_price REAL, payment_approach VARCHAR, monthly_payment VARCHAR, initial_payment VARCHAR, price_history VARCHAR, property_right_limit VARCHAR, property_right_type VARCHAR, start_work_date VARCHAR, end_work_date VARCHAR, volume_rate REAL, greening_rate REAL, drinking_water VARCHAR, house_count Integer, construction_area VARCHAR, covers_area VARCHAR, internal_facilities VARCHAR, parking_space_count Integer, parking_space_rate VARCHAR, garage_facilities VARCHAR, heating_approach VARCHAR, shoppings VARCHAR, landscape VARCHAR, parks VARCHAR, hospitals VARCHAR, schools VARCHAR, transportations VARCHAR, decorate VARCHAR, extrnal_wall_material VARCHAR, elevator_count Integer, elevator_brand VARCHAR, power_supply_system VARCHAR)";
		db.execSQL(sql);
		

		// Same column list as the collection table; a column added to one of these statements must
		// also go into the other and into the copy in onUpgrade to keep the two tables the same
		// shape.
		sql="create table if not exists " + ESTATE
				+ " (_id INTEGER PRIMARY KEY, created_on VARCHAR, updated_on VARCHAR, number VARCHAR, release_date_start VARCHAR, release_date_end VARCHAR, presentation_picture VARCHAR, longitude REAL, latitude REAL, effect_picture1 VARCHAR, effect_picture2 VARCHAR, effect_picture3 VARCHAR, effect_picture4 VARCHAR, effect_picture5 VARCHAR, realistic_picture1 VARCHAR, realistic_picture2 VARCHAR, realistic_picture3 VARCHAR, realistic_picture4 VARCHAR, realistic_picture5 VARCHAR, prototype_room_picture1 VARCHAR, prototype_room_picture2 VARCHAR, prototype_room_picture3 VARCHAR, prototype_room_picture4 VARCHAR, prototype_room_picture5 VARCHAR, sales_office_picture1 VARCHAR, sales_office_picture2 VARCHAR, sales_office_picture3 VARCHAR, sales_office_picture4 VARCHAR, sales_office_picture5 VARCHAR, surroundings_picture1 VARCHAR, surroundings_picture2 VARCHAR, surroundings_picture3 VARCHAR, surroundings_picture4 VARCHAR, surroundings_picture5 VARCHAR, name VARCHAR, address VARCHAR, district VARCHAR, building_type VARCHAR, position VARCHAR, characteristic VARCHAR, realty_category VARCHAR, house_type_area VARCHAR, developers VARCHAR, investors VARCHAR, realty_company VARCHAR, realty_fee VARCHAR, description VARCHAR, sales_office_address VARCHAR, sales_office_phone VARCHAR, sales_open_date VARCHAR, check_in_date VARCHAR, presell_certificate VARCHAR, sales_status VARCHAR, average_price REAL, starting_price REAL, payment_approach VARCHAR, monthly_payment VARCHAR, initial_payment VARCHAR, price_history VARCHAR, property_right_limit VARCHAR, property_right_type VARCHAR, start_work_date VARCHAR, end_work_date VARCHAR, volume_rate REAL, greening_rate REAL, drinking_water VARCHAR, house_count Integer, construction_area VARCHAR, covers_area VARCHAR, internal_facilities VARCHAR, parking_space_count Integer, parking_space_rate VARCHAR, garage_facilities VARCHAR, heating_approach VARCHAR, shoppings VARCHAR, landscape VARCHAR, parks VARCHAR, hospitals VARCHAR, schools VARCHAR, transportations VARCHAR, decorate VARCHAR, extrnal_wall_material VARCHAR, elevator_count Integer, elevator_brand VARCHAR, power_supply_system VARCHAR)";
		db.execSQL(sql);
		
		// News and novel rows hold the same four content columns in a different order, so reads
		// that fetch by column index instead of by name would mix them up.
		sql="create table if not exists " + NEWS
				+ " (_id INTEGER PRIMARY KEY, title VARCHAR, content VARCHAR, picture VARCHAR, created_on VARCHAR)";
		db.execSQL(sql);

		sql="create table if not exists "+NOVEL
				+ " (_id INTEGER PRIMARY KEY, created_on VARCHAR, title VARCHAR, content VARCHAR, picture VARCHAR)";
		db.execSQL(sql);
		
		// Consultant rows point at an estate through estate_id, kept as text rather than as an
		// INTEGER like the estate _id; there is no foreign key constraint, so deleting an estate
		// leaves its consultants in place.
		sql="create table if not exists "+CONSULTANT
				+ " (_id  INTEGER PRIMARY KEY, created_on VARCHAR, estate_id VARCHAR, name VARCHAR, introduction VARCHAR, photo VARCHAR, qq VARCHAR, phone VARCHAR, phone_ext VARCHAR)";
		db.execSQL(sql);
		
		sql="create table if not exists "+ACTIVITY
				+ " (_id  INTEGER PRIMARY KEY, created_on VARCHAR, updated_on VARCHAR, name VARCHAR, number VARCHAR, start_date VARCHAR, end_date VARCHAR, picture VARCHAR, introduction VARCHAR)";
		db.execSQL(sql);
		
	}
	
	/**
	 * Only the collection table is created here; the other five tables of an upgraded database are
	 * left as they were, so columns later added to them in onCreate never reach a database first
	 * created at an older version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// newVersion comes from DATABASE_VERSION, so with its value 2 this test is always true;
		// oldVersion is not checked, and "if not exists" makes the statement a no-op when the
		// table is already present.
		if (newVersion < 3) {
			String sql = "create table if not exists " + COLLECTION
					+ " (_id INTEGER PRIMARY KEY, created_on VARCHAR, updated_on VARCHAR, number VARCHAR, release_date_start VARCHAR, release_date_end VARCHAR, presentation_picture VARCHAR, longitude REAL, latitude REAL, effect_picture1 VARCHAR, effect_picture2 VARCHAR, effect_picture3 VARCHAR, effect_picture4 VARCHAR, effect_picture5 VARCHAR, realistic_picture1 VARCHAR, realistic_picture2 VARCHAR, realistic_picture3 VARCHAR, realistic_picture4 VARCHAR, realistic_picture5 VARCHAR, prototype_room_picture1 VARCHAR, prototype_room_picture2 VARCHAR, prototype_room_picture3 VARCHAR, prototype_room_picture4 VARCHAR, prototype_room_picture5 VARCHAR, sales_office_picture1 VARCHAR, sales_office_picture2 VARCHAR, sales_office_picture3 VARCHAR, sales_office_picture4 VARCHAR, sales_office_picture5 VARCHAR, surroundings_picture1 VARCHAR, surroundings_picture2 VARCHAR, surroundings_picture3 VARCHAR, surroundings_picture4 VARCHAR, surroundings_picture5 VARCHAR, name VARCHAR, address VARCHAR, district VARCHAR, building_type VARCHAR, position VARCHAR, characteristic VARCHAR, realty_category VARCHAR, house_type_area VARCHAR, developers VARCHAR, investors VARCHAR, realty_company VARCHAR, realty_fee VARCHAR, description VARCHAR, sales_office_address VARCHAR, sales_office_phone VARCHAR, sales_open_date VARCHAR, check_in_date VARCHAR, presell_certificate VARCHAR, sales_status VARCHAR, average_price REAL, starting_price REAL, payment_approach VARCHAR, monthly_payment VARCHAR, initial_payment VARCHAR, price_history VARCHAR, property_right_limit VARCHAR, property_right_type VARCHAR, start_work_date VARCHAR, end_work_date VARCHAR, volume_rate REAL, greening_rate REAL, drinking_water VARCHAR, house_count Integer, construction_area VARCHAR, covers_area VARCHAR, internal_facilities VARCHAR, parking_space_count Integer, parking_space_rate VARCHAR, garage_facilities VARCHAR, heating_approach VARCHAR, shoppings VARCHAR, landscape VARCHAR, parks VARCHAR, hospitals VARCHAR, schools VARCHAR, transportations VARCHAR, decorate VARCHAR, extrnal_wall_material VARCHAR, elevator_count Integer, elevator_brand VARCHAR, power_supply_system VARCHAR)";
			db.execSQL(sql);
		}
	}

}
