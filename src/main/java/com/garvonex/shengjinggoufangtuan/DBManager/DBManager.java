/*
 * Keeps a local SQLite copy of estate listings, favourited estates, news, novels, consultants and
 * promotional activities, and converts each between bean objects and table rows. The constructor
 * opens one writable database handle that every other method shares, so closeDB must be the last
 * call made on an instance. The add methods bind bean getters, in a fixed order, to positional
 * placeholders inside one transaction. The delete methods clear a table or one favourite. Each
 * query method wraps a SELECT * cursor in a method that reads it back to front, maps each row onto
 * a new bean by column name, and closes the cursor.
 */
package com.garvonex.shengjinggoufangtuan.DBManager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;
import com.garvonex.shengjinggoufangtuan.bean.ConsultantBean;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.bean.NewsBean;
import com.garvonex.shengjinggoufangtuan.bean.NovelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one DBHelper and the database it opens; each instance holds its own open handle until
 * closeDB is called.
 */
public class DBManager {

    /**
     * Kept only so the constructor can ask it for the database; no other method uses it after
     * that.
     */
    private DBHelper helper;
    /**
     * Shared by every insert, delete and query below; it stays open from construction until
     * closeDB, and any call made after closeDB fails because the handle is closed.
     */
    private SQLiteDatabase db;
    //收藏表名
    private String COLLECTION = "collection";
    //项目信息表名
    private String ESTATE = "estate";
    //最新房产资讯表名
    private String NEWS = "news";
    //置业顾问
    private String CONSULTANT = "consultant";
    //购房小说
    private String NOVEL = "novel";
    //优惠活动
    private String ACTIVITY = "activity";

    /**
     * Opens the database at construction time, so building a DBManager does disk work and can fail
     * while the helper creates or upgrades the schema.
     */
    public DBManager(Context context) {
        helper = new DBHelper(context);
        // The writable handle serves reads as well, so no separate read-only handle is kept.
        db = helper.getWritableDatabase();
    }


    /**
     * 从收藏的楼盘的表中通过ID查找该项目信息是否已经存在
     *
     * @param id
     */
    public boolean CensorCollection(long id) {
        // Starts false so the method reports absence whenever no row is found or the query throws.
        boolean isHas = false;//通过是否为真来判断收藏表中是否有该楼盘

        // Any exception from building, running or reading the query is swallowed by the empty
        // catch, and the method then returns false as if nothing matched.
        try {
            // The id is a long, so appending it straight into the SQL text yields a plain number;
            // for example, id 12 gives a WHERE clause of _id = 12.
            String sql = "select * from " + "COLLECTION" + " where _id = " + id;
            // With no selection arguments, the whole statement is the string built just above.
            Cursor cursor = db.rawQuery(sql, null);
            //判断cursor是否有下一行
            if (cursor.moveToNext()) {
                // Reads column 0 of the first matching row as an int; with SELECT *, that is
                // whichever column the table declares first.
                int count = cursor.getInt(0);
                // The flag depends on that value, not on the number of rows: a row whose first
                // column holds 12 makes isHas true, while a row holding 0 or a negative value
                // leaves it false.
                if (count > 0) {
                    isHas = true;
                }
            }
            // Reached only when the query and the read succeed; it releases the cursor before the
            // method returns.
            cursor.close();
        } catch (Exception e) {
        }
        // True only when a row came back and its first column was positive; false for no row, a
        // non-positive value or any exception.
        return isHas;
    }

    /**
     * 添加收藏的楼盘数据到collection表
     *
     * @param estate
     */


    public void addCollection(EstateBean estate) {
        //采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // Everything inside runs in the transaction begun above, so the single insert either
        // commits in full or is rolled back.
        try {
            //添加到collection表
            db.execSQL("INSERT INTO "
                            + COLLECTION
                            + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{
                            estate.getId(), estate.getCreated_on(), estate.getUpdated_on(), estate.getNumber(),
                            estate.getRelease_date_start(), estate.getRelease_date_end(), estate.getPresentation_picture(),
                            estate.getLongitude(), estate.getLatitude(), estate.getEffect_picture1(), estate.getEffect_picture2(),
                            estate.getEffect_picture3(), estate.getEffect_picture4(), estate.getEffect_picture5(), estate.getRealistic_picture1(),
                            estate.getRealistic_picture2(), estate.getRealistic_picture3(), estate.getRealistic_picture4(), estate.getRealistic_picture5(),
                            estate.getPrototype_room_picture1(), estate.getPrototype_room_picture2(), estate.getPrototype_room_picture3(),
                            estate.getPrototype_room_picture4(), estate.getPrototype_room_picture5(), estate.getSales_office_picture1(),
                            estate.getSales_office_picture2(), estate.getSales_office_picture3(), estate.getSales_office_picture4(), estate.getSales_office_picture5(),
                            estate.getSurroundings_picture1(), estate.getSurroundings_picture2(), estate.getSurroundings_picture3(),
                            estate.getSurroundings_picture4(), estate.getSurroundings_picture5(), estate.getName(), estate.getAddress(),
                            estate.getDistrict(), estate.getBuilding_type(), estate.getPosition(), estate.getCharacteristic(),
                            estate.getRealty_category(), estate.getHouse_type_area(), estate.getDevelopers(), estate.getInvestors(), estate.getRealty_company(),
                            estate.getRealty_fee(), estate.getDescription(), estate.getSales_office_address(), estate.getSales_office_phone(), estate.getSales_open_date(),
                            estate.getCheck_in_date(), estate.getPresell_certificate(), estate.getSales_status(), estate.getAverage_price(),
                            estate.getStarting_price(), estate.getPayment_approach(), estate.getMonthly_payment(), estate.getInitial_payment(),
                            estate.getPrice_history(), estate.getProperty_right_limit(), estate.getProperty_right_type(), estate.getStart_work_date(),
                            estate.getEnd_work_date(), estate.getVolume_rate(), estate.getGreening_rate(), estate.getDrinking_water(), estate.getHouse_count(),
                            estate.getConstruction_area(), estate.getCovers_area(), estate.getInternal_facilities(), estate.getParking_space_count(),
                            estate.getParking_space_rate(), estate.getGarage_facilities(), estate.getHeating_approach(), estate.getShoppings(),
                            estate.getLandscape(), estate.getParks(), estate.getHospitals(), estate.getSchools(), estate.getTransportations(),
                            estate.getDecorate(), estate.getExtrnal_wall_material(), estate.getElevator_count(), estate.getElevator_brand(), estate.getPower_supply_system()

                    });
            // Skipped if execSQL throws, and endTransaction then rolls back; the exception still
            // reaches the caller because there is no catch.
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            // In finally so the transaction is always closed, even on failure; leaving it open
            // would block later transactions on this shared handle.
            db.endTransaction(); //处理完成
        }

    }

    /**
     * 添加楼盘信息数据到estate表
     *
     * @param estatelist
     */


    public void addEstate(List<EstateBean> estatelist) {
        //采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // The insert uses positional placeholders with no column list, so the bind array must
        // follow the table's declared column order one to one; adding, removing or reordering a
        // getter without changing the schema misplaces every later value or makes the insert fail.
        try {
            // Each estate in the list becomes one INSERT inside the same transaction; an empty
            // list commits nothing and still ends cleanly.
            for (EstateBean estate : estatelist) {
                //添加到estate表
                db.execSQL("INSERT INTO "
                                + ESTATE
                                + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                estate.getId(), estate.getCreated_on(), estate.getUpdated_on(), estate.getNumber(),
                                estate.getRelease_date_start(), estate.getRelease_date_end(), estate.getPresentation_picture(),
                                estate.getLongitude(), estate.getLatitude(), estate.getEffect_picture1(), estate.getEffect_picture2(),
                                estate.getEffect_picture3(), estate.getEffect_picture4(), estate.getEffect_picture5(), estate.getRealistic_picture1(),
                                estate.getRealistic_picture2(), estate.getRealistic_picture3(), estate.getRealistic_picture4(), estate.getRealistic_picture5(),
                                estate.getPrototype_room_picture1(), estate.getPrototype_room_picture2(), estate.getPrototype_room_picture3(),
                                estate.getPrototype_room_picture4(), estate.getPrototype_room_picture5(), estate.getSales_office_picture1(),
                                estate.getSales_office_picture2(), estate.getSales_office_picture3(), estate.getSales_office_picture4(), estate.getSales_office_picture5(),
                                estate.getSurroundings_picture1(), estate.getSurroundings_picture2(), estate.getSurroundings_picture3(),
                                estate.getSurroundings_picture4(), estate.getSurroundings_picture5(), estate.getName(), estate.getAddress(),
                                estate.getDistrict(), estate.getBuilding_type(), estate.getPosition(), estate.getCharacteristic(),
                                estate.getRealty_category(), estate.getHouse_type_area(), estate.getDevelopers(), estate.getInvestors(), estate.getRealty_company(),
                                estate.getRealty_fee(), estate.getDescription(), estate.getSales_office_address(), estate.getSales_office_phone(), estate.getSales_open_date(),
                                estate.getCheck_in_date(), estate.getPresell_certificate(), estate.getSales_status(), estate.getAverage_price(),
                                estate.getStarting_price(), estate.getPayment_approach(), estate.getMonthly_payment(), estate.getInitial_payment(),
                                estate.getPrice_history(), estate.getProperty_right_limit(), estate.getProperty_right_type(), estate.getStart_work_date(),
                                estate.getEnd_work_date(), estate.getVolume_rate(), estate.getGreening_rate(), estate.getDrinking_water(), estate.getHouse_count(),
                                estate.getConstruction_area(), estate.getCovers_area(), estate.getInternal_facilities(), estate.getParking_space_count(),
                                estate.getParking_space_rate(), estate.getGarage_facilities(), estate.getHeating_approach(), estate.getShoppings(),
                                estate.getLandscape(), estate.getParks(), estate.getHospitals(), estate.getSchools(), estate.getTransportations(),
                                estate.getDecorate(), estate.getExtrnal_wall_material(), estate.getElevator_count(), estate.getElevator_brand(), estate.getPower_supply_system()

                        });
            }
            // Reached only after every row has been inserted; if the third of five inserts throws,
            // this line is skipped and the two rows already written are rolled back, so the table
            // never holds a partial batch.
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            // Commits only when setTransactionSuccessful ran above; otherwise it discards every
            // insert of this call.
            db.endTransaction(); //处理完成
        }
    }

    /**
     * 添加购房小说数据到novel表
     *
     * @param novellist
     */


    public void addNovel(List<NovelBean> novellist) {
        //采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // The whole list is written as a single unit: either all novels are stored or, after an
        // exception, none of them are.
        try {
            // Bind order here is id, created_on, title, content, picture, which must match the
            // novel table's column order, because the statement names no columns.
            for (NovelBean novel : novellist) {
                //添加到novel表
                db.execSQL("INSERT INTO "
                                + NOVEL + " VALUES(?, ?, ?, ?, ?)",
                        new Object[]{
                                novel.getId(), novel.getCreated_on(), novel.getTitle(), novel.getContent(), novel.getPicture()

                        });
            }
            // Marks the batch for commit only once the loop has finished without an exception.
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            // Always runs; an exception from the loop still propagates to the caller after the
            // rollback.
            db.endTransaction(); //处理完成
        }
    }

    /**
     * 添加房产资讯数据到news表
     *
     * @param newslist
     */


    public void addNews(List<NewsBean> newslist) {
        //采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // All rows go in within one transaction, which also makes a long list faster than
        // committing each insert separately.
        try {
            // The bind order here is id, title, content, picture, created_on, unlike the novel
            // insert, so this order must follow the news table's own column order; queryNews reads
            // by column name, so it does not rely on this order.
            for (NewsBean news : newslist) {
                //添加到news表
                db.execSQL("INSERT INTO "
                                + NEWS + " VALUES(?, ?, ?, ?, ?)",
                        new Object[]{
                                news.getId(), news.getTitle(), news.getContent(), news.getPicture(), news.getCreated_on()

                        });
            }
            // Skipped when any insert throws, which makes endTransaction roll back every news row
            // from this call.
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            // Closes the transaction in both outcomes so the shared handle can start the next one.
            db.endTransaction(); //处理完成
        }
    }

    /**
     * 添加置业顾问数据到consultant表
     *
     * @param consultantlist
     */


    public void addConsultant(List<ConsultantBean> consultantlist) {
        //采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // All consultant rows commit together or, after an exception, not at all.
        try {
            // Nine values are bound for each consultant, in the consultant table's column order;
            // estate_id is written as the bean supplies it, and queryConsultant reads it back as a
            // string.
            for (ConsultantBean consultant : consultantlist) {
                //添加到consultant表
                db.execSQL("INSERT INTO "
                                + CONSULTANT + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                consultant.getId(), consultant.getCreated_on(), consultant.getEstate_id(), consultant.getName(), consultant.getIntroduction(),
                                consultant.getPhoto(), consultant.getQq(), consultant.getPhone(), consultant.getPhone_ext()

                        });
            }
            // Marks the transaction for commit only after every consultant row has been inserted.
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            // Ends the transaction whether or not the inserts succeeded; an exception from them is
            // rethrown to the caller.
            db.endTransaction(); //处理完成
        }
    }

    /**
     * 添加购房优惠活动信息数据到activity表
     *
     * @param activitylist
     */


    public void addActivity(List<ActivityBean> activitylist) {
        //采用事务处理，确保数据完整性
        db.beginTransaction(); // 开始事务
        // Inserts every activity in one transaction, so a failure part way through leaves the
        // table as it was before the call.
        try {
            // Bind order runs id, created_on, updated_on, name, number, start_date, end_date,
            // picture, introduction, which must match the activity table's columns in order.
            for (ActivityBean activity : activitylist) {
                //添加到activity表
                db.execSQL("INSERT INTO "
                                + ACTIVITY + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                activity.getId(), activity.getCreated_on(), activity.getUpdated_on(), activity.getName(), activity.getNumber(),
                                activity.getStart_date(), activity.getEnd_date(), activity.getPicture(), activity.getIntroduction()

                        });
            }
            // Reached only if the loop finished; without it, endTransaction discards the batch.
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            // Always runs, so an exception in the loop still leaves the handle outside any
            // transaction.
            db.endTransaction(); //处理完成
        }

    }


    /**
     * 删除collection表里面的某一个数据
     *
     * @param id
     */
    public void deleteCollectionFromNum(long id) {
        // Removes only the rows whose _id equals the given value; an id with no stored row deletes
        // nothing and raises no error.
        db.execSQL("DELETE FROM " + COLLECTION + " where _id = " + id);
    }

    /**
     * 删除collection表里面的所有数据
     */
    public void deleteCollection() {
        // With no WHERE clause, every favourite is removed while the table itself is kept.
        db.execSQL("DELETE FROM " + COLLECTION);
    }

    /**
     * 删除楼盘信息表里面的所有数据
     */
    public void deleteEstate() {
        // Empties the estate table; nothing here wraps the delete and a later addEstate in one
        // transaction, so a reader in between sees an empty table.
        db.execSQL("DELETE FROM " + ESTATE);
    }

    /**
     * 删除最新资讯表里面的所有数据
     */
    public void deleteNews() {
        // Removes all news rows without dropping the table, so addNews can refill it afterwards.
        db.execSQL("DELETE FROM " + NEWS);
    }

    /**
     * 删除购房小说表里面的所有数据
     */
    public void deleteNovel() {
        // Removes all novel rows; the table and its schema stay in place.
        db.execSQL("DELETE FROM " + NOVEL);
    }

    /**
     * 删除置业顾问表里面的所有数据
     */
    public void deleteConsultant() {
        // Clears every consultant row, whatever estate_id each one carries.
        db.execSQL("DELETE FROM " + CONSULTANT);
    }

    /**
     * 删除购房优惠活动表里面的所有数据
     */
    public void deleteActivity() {
        // Clears all activity rows with no condition.
        db.execSQL("DELETE FROM " + ACTIVITY);
    }



    /**
     * 查询activity表
     *
     * @return Cursor
     */

    public Cursor queryTheCursorFromActivity() {
        // The returned cursor is owned by the caller, who must close it; queryActivity is the
        // caller that does so itself.
        Cursor c = db.rawQuery("SELECT * FROM " + ACTIVITY, null);

        return c;
    }

    /**
     * 查询activity表并返回activity列表
     *
     * @return List
     */

    public List<ActivityBean> queryActivity() {
        // Starts empty, so an empty table returns an empty list rather than null.
        ArrayList<ActivityBean> activitylist = new ArrayList<ActivityBean>();
        // Opens a fresh cursor over every activity row.
        Cursor c = queryTheCursorFromActivity();
        // Places the cursor one past the last row, so the loop's first moveToPrevious lands on the
        // last row.
        c.moveToPosition(c.getCount());
        // Walks the rows from last to first, so the list is the reverse of the cursor's order:
        // rows A, B, C become C, B, A. With zero rows, moveToPrevious returns false at once and
        // the loop never runs.
        while (c.moveToPrevious()) {
            // A new bean for each row, so no list entry shares state with another.
            ActivityBean activity = new ActivityBean();
            // Every column is looked up by name, which makes the read independent of column order;
            // a name the table lacks makes getColumnIndex return -1 and the getter fails.
            activity.setId(c.getLong(c.getColumnIndex("_id")));
            activity.setCreated_on(c.getString(c.getColumnIndex("created_on")));
            activity.setUpdated_on(c.getString(c.getColumnIndex("updated_on")));
            activity.setName(c.getString(c.getColumnIndex("name")));
            activity.setIntroduction(c.getString(c.getColumnIndex("introduction")));
            activity.setNumber(c.getString(c.getColumnIndex("number")));
            activity.setStart_date(c.getString(c.getColumnIndex("start_date")));
            activity.setEnd_date(c.getString(c.getColumnIndex("end_date")));
            activity.setPicture(c.getString(c.getColumnIndex("picture")));


            // Appended in back-to-front cursor order, which fixes the order the caller sees.
            activitylist.add(activity);
        }
        // Closed here because the cursor was opened inside this method and never leaves it.
        c.close();
        return activitylist;
    }

    /**
     * 查询consultant表
     *
     * @return Cursor
     */

    public Cursor queryTheCursorFromConsultant() {
        // Returns an open cursor over every consultant row; whoever calls it must close it.
        Cursor c = db.rawQuery("SELECT * FROM " + CONSULTANT, null);

        return c;
    }

    /**
     * 查询consultant表并返回consultant列表
     *
     * @return List
     */

    public List<ConsultantBean> queryConsultant() {
        // Begins empty and stays empty when the table has no rows.
        ArrayList<ConsultantBean> consultantlist = new ArrayList<ConsultantBean>();
        Cursor c = queryTheCursorFromConsultant();
        // Moving to position getCount, one past the end, lets the backward loop below start at the
        // last row.
        c.moveToPosition(c.getCount());
        // Reads from the last row to the first, so consultants come back in the reverse of the
        // cursor's order.
        while (c.moveToPrevious()) {
            ConsultantBean consultant = new ConsultantBean();
            // Fields are read by column name, so the setter order here need not match the column
            // order used by addConsultant.
            consultant.setId(c.getLong(c.getColumnIndex("_id")));
            consultant.setCreated_on(c.getString(c.getColumnIndex("created_on")));
            consultant.setName(c.getString(c.getColumnIndex("name")));
            consultant.setEstate_id(c.getString(c.getColumnIndex("estate_id")));
            consultant.setPhone_ext(c.getString(c.getColumnIndex("phone_ext")));
            consultant.setIntroduction(c.getString(c.getColumnIndex("introduction")));
            consultant.setPhoto(c.getString(c.getColumnIndex("photo")));
            consultant.setQq(c.getString(c.getColumnIndex("qq")));
            consultant.setPhone(c.getString(c.getColumnIndex("phone")));
            // Each consultant is added in reverse cursor order.
            consultantlist.add(consultant);
        }
        // Releases the cursor once every row has been copied into beans.
        c.close();
        return consultantlist;
    }

    /**
     * 查询novel表
     *
     * @return Cursor
     */

    public Cursor queryTheCursorFromNovel() {
        // The caller owns this cursor and must close it when finished.
        Cursor c = db.rawQuery("SELECT * FROM " + NOVEL, null);

        return c;
    }

    /**
     * 查询novel表并返回novel列表
     *
     * @return List
     */

    public List<NovelBean> queryNovel() {
        // An empty novel table yields an empty list here.
        ArrayList<NovelBean> novellist = new ArrayList<NovelBean>();
        Cursor c = queryTheCursorFromNovel();
        // One past the last row, so the first step back reaches the final row.
        c.moveToPosition(c.getCount());
        // Iterates backward; for three stored novels the list holds them as third, second, first.
        while (c.moveToPrevious()) {
            NovelBean novel = new NovelBean();
            // Looking columns up by name means this read does not depend on the positional order
            // addNovel writes in.
            novel.setId(c.getLong(c.getColumnIndex("_id")));
            novel.setCreated_on(c.getString(c.getColumnIndex("created_on")));
            novel.setTitle(c.getString(c.getColumnIndex("title")));
            novel.setContent(c.getString(c.getColumnIndex("content")));
            novel.setPicture(c.getString(c.getColumnIndex("picture")));
            // Added in reverse cursor order.
            novellist.add(novel);
        }
        // The list holds copies of the data, so the cursor can be closed before returning.
        c.close();
        return novellist;
    }

    /**
     * 查询news表
     *
     * @return Cursor
     */

    public Cursor queryTheCursorFromNews() {
        // An open cursor over all news rows, left for the caller to close.
        Cursor c = db.rawQuery("SELECT * FROM " + NEWS, null);

        return c;
    }

    /**
     * 查询news表并返回news列表
     *
     * @return List
     */

    public List<NewsBean> queryNews() {
        // Stays empty when the news table has no rows.
        ArrayList<NewsBean> newslist = new ArrayList<NewsBean>();
        Cursor c = queryTheCursorFromNews();
        // Parks the cursor past the end so the loop below starts with the last row.
        c.moveToPosition(c.getCount());
        // Walks backward, so the last row read by the cursor becomes the first news item in the
        // list.
        while (c.moveToPrevious()) {
            NewsBean news = new NewsBean();
            // Columns are read by name, so the read does not depend on the order addNews binds
            // created_on, which differs from the novel table's order.
            news.setId(c.getLong(c.getColumnIndex("_id")));
            news.setCreated_on(c.getString(c.getColumnIndex("created_on")));
            news.setTitle(c.getString(c.getColumnIndex("title")));
            news.setContent(c.getString(c.getColumnIndex("content")));
            news.setPicture(c.getString(c.getColumnIndex("picture")));
            // Added in reverse cursor order.
            newslist.add(news);
        }
        // Closes the cursor this method opened.
        c.close();
        return newslist;
    }

    /**
     * 查询estate表
     *
     * @return Cursor
     */

    public Cursor queryTheCursorFromEstate() {
        // Returns an open cursor over every estate row; the caller closes it.
        Cursor c = db.rawQuery("SELECT * FROM " + ESTATE, null);

        return c;
    }

    /**
     * 查询estate表并返回estate列表
     *
     * @return List
     */

    public List<EstateBean> queryEstate() {
        // An empty estate table produces an empty list.
        ArrayList<EstateBean> estatelist = new ArrayList<EstateBean>();
        Cursor c = queryTheCursorFromEstate();
        // Puts the cursor after the last row so moveToPrevious starts at the last estate.
        c.moveToPosition(c.getCount());
        // Reverse traversal: estates come back in the opposite order from the cursor.
        while (c.moveToPrevious()) {
            EstateBean estate = new EstateBean();
            // Every field is fetched by column name; renaming a column in the schema without
            // changing the string here makes getColumnIndex return -1 and the read fail.
            estate.setId(c.getLong(c.getColumnIndex("_id")));
            estate.setCreated_on(c.getString(c.getColumnIndex("created_on")));
            estate.setUpdated_on(c.getString(c.getColumnIndex("updated_on")));
            estate.setNumber(c.getString(c.getColumnIndex("number")));
            estate.setRelease_date_start(c.getString(c.getColumnIndex("release_date_start")));
            estate.setRelease_date_end(c.getString(c.getColumnIndex("release_date_end")));
            estate.setPresentation_picture(c.getString(c.getColumnIndex("presentation_picture")));
            // Longitude and latitude are read as doubles, unlike most text fields here, so the
            // bean gets numeric coordinates.
            estate.setLongitude(c.getDouble(c.getColumnIndex("longitude")));
            estate.setLatitude(c.getDouble(c.getColumnIndex("latitude")));
            estate.setEffect_picture1(c.getString(c.getColumnIndex("effect_picture1")));
            estate.setEffect_picture2(c.getString(c.getColumnIndex("effect_picture2")));
            estate.setEffect_picture3(c.getString(c.getColumnIndex("effect_picture3")));
            estate.setEffect_picture4(c.getString(c.getColumnIndex("effect_picture4")));
            estate.setEffect_picture5(c.getString(c.getColumnIndex("effect_picture5")));
            estate.setRealistic_picture1(c.getString(c.getColumnIndex("realistic_picture1")));
            estate.setRealistic_picture2(c.getString(c.getColumnIndex("realistic_picture2")));
            estate.setRealistic_picture3(c.getString(c.getColumnIndex("realistic_picture3")));
            estate.setRealistic_picture4(c.getString(c.getColumnIndex("realistic_picture4")));
            estate.setRealistic_picture5(c.getString(c.getColumnIndex("realistic_picture5")));
            estate.setPrototype_room_picture1(c.getString(c.getColumnIndex("prototype_room_picture1")));
            estate.setPrototype_room_picture2(c.getString(c.getColumnIndex("prototype_room_picture2")));
            estate.setPrototype_room_picture3(c.getString(c.getColumnIndex("prototype_room_picture3")));
            estate.setPrototype_room_picture4(c.getString(c.getColumnIndex("prototype_room_picture4")));
            estate.setPrototype_room_picture5(c.getString(c.getColumnIndex("prototype_room_picture5")));
            estate.setSales_office_picture1(c.getString(c.getColumnIndex("sales_office_picture1")));
            estate.setSales_office_picture2(c.getString(c.getColumnIndex("sales_office_picture2")));
            estate.setSales_office_picture3(c.getString(c.getColumnIndex("sales_office_picture3")));
            estate.setSales_office_picture4(c.getString(c.getColumnIndex("sales_office_picture4")));
            estate.setSales_office_picture5(c.getString(c.getColumnIndex("sales_office_picture5")));
            estate.setSurroundings_picture1(c.getString(c.getColumnIndex("surroundings_picture1")));
            estate.setSurroundings_picture2(c.getString(c.getColumnIndex("surroundings_picture2")));
            estate.setSurroundings_picture3(c.getString(c.getColumnIndex("surroundings_picture3")));
            estate.setSurroundings_picture4(c.getString(c.getColumnIndex("surroundings_picture4")));
            estate.setSurroundings_picture5(c.getString(c.getColumnIndex("surroundings_picture5")));
            estate.setName(c.getString(c.getColumnIndex("name")));
            estate.setAddress(c.getString(c.getColumnIndex("address")));
            estate.setDistrict(c.getString(c.getColumnIndex("district")));
            estate.setBuilding_type(c.getString(c.getColumnIndex("building_type")));
            estate.setPosition(c.getString(c.getColumnIndex("position")));
            estate.setCharacteristic(c.getString(c.getColumnIndex("characteristic")));
            estate.setRealty_category(c.getString(c.getColumnIndex("realty_category")));
            estate.setHouse_type_area(c.getString(c.getColumnIndex("house_type_area")));
            estate.setDevelopers(c.getString(c.getColumnIndex("developers")));
            estate.setInvestors(c.getString(c.getColumnIndex("investors")));
            estate.setRealty_company(c.getString(c.getColumnIndex("realty_company")));
            estate.setRealty_fee(c.getString(c.getColumnIndex("realty_fee")));
            estate.setDescription(c.getString(c.getColumnIndex("description")));
            estate.setSales_office_address(c.getString(c.getColumnIndex("sales_office_address")));
            estate.setSales_office_phone(c.getString(c.getColumnIndex("sales_office_phone")));
            estate.setSales_open_date(c.getString(c.getColumnIndex("sales_open_date")));
            estate.setCheck_in_date(c.getString(c.getColumnIndex("check_in_date")));
            estate.setPresell_certificate(c.getString(c.getColumnIndex("presell_certificate")));
            estate.setSales_status(c.getString(c.getColumnIndex("sales_status")));
            // Average and starting price are read as doubles; monthly and initial payment stay
            // strings.
            estate.setAverage_price(c.getDouble(c.getColumnIndex("average_price")));
            estate.setStarting_price(c.getDouble(c.getColumnIndex("starting_price")));
            estate.setPayment_approach(c.getString(c.getColumnIndex("payment_approach")));
            estate.setMonthly_payment(c.getString(c.getColumnIndex("monthly_payment")));
            estate.setInitial_payment(c.getString(c.getColumnIndex("initial_payment")));
            estate.setPrice_history(c.getString(c.getColumnIndex("price_history")));
            estate.setProperty_right_limit(c.getString(c.getColumnIndex("property_right_limit")));
            estate.setProperty_right_type(c.getString(c.getColumnIndex("property_right_type")));
            estate.setStart_work_date(c.getString(c.getColumnIndex("start_work_date")));
            estate.setEnd_work_date(c.getString(c.getColumnIndex("end_work_date")));
            // Volume and greening rates come back as doubles, while parking_space_rate below is
            // read as a string.
            estate.setVolume_rate(c.getDouble(c.getColumnIndex("volume_rate")));
            estate.setGreening_rate(c.getDouble(c.getColumnIndex("greening_rate")));
            estate.setDrinking_water(c.getString(c.getColumnIndex("drinking_water")));
            // House count is read as an int, as are parking_space_count and elevator_count below.
            estate.setHouse_count(c.getInt(c.getColumnIndex("house_count")));
            estate.setConstruction_area(c.getString(c.getColumnIndex("construction_area")));
            estate.setCovers_area(c.getString(c.getColumnIndex("covers_area")));
            estate.setInternal_facilities(c.getString(c.getColumnIndex("internal_facilities")));
            estate.setParking_space_count(c.getInt(c.getColumnIndex("parking_space_count")));
            estate.setParking_space_rate(c.getString(c.getColumnIndex("parking_space_rate")));
            estate.setGarage_facilities(c.getString(c.getColumnIndex("garage_facilities")));
            estate.setHeating_approach(c.getString(c.getColumnIndex("heating_approach")));
            estate.setShoppings(c.getString(c.getColumnIndex("shoppings")));
            estate.setLandscape(c.getString(c.getColumnIndex("landscape")));
            estate.setParks(c.getString(c.getColumnIndex("parks")));
            estate.setHospitals(c.getString(c.getColumnIndex("hospitals")));
            estate.setSchools(c.getString(c.getColumnIndex("schools")));
            estate.setTransportations(c.getString(c.getColumnIndex("transportations")));
            estate.setDecorate(c.getString(c.getColumnIndex("decorate")));
            // The column name is spelled extrnal_wall_material, and it must match the schema
            // exactly for getColumnIndex to find it.
            estate.setExtrnal_wall_material(c.getString(c.getColumnIndex("extrnal_wall_material")));
            estate.setElevator_count(c.getInt(c.getColumnIndex("elevator_count")));
            estate.setElevator_brand(c.getString(c.getColumnIndex("elevator_brand")));
            estate.setPower_supply_system(c.getString(c.getColumnIndex("power_supply_system")));


            // Appended in reverse cursor order.
            estatelist.add(estate);
        }
        // Closes the cursor once every estate has been copied into a bean.
        c.close();
        return estatelist;
    }

    /**
     * 查询collection表
     *
     * @return Cursor
     */

    public Cursor queryTheCursorFromCollection() {
        // Selects every favourited estate; the cursor stays open until the caller closes it.
        Cursor c = db.rawQuery("SELECT * FROM " + COLLECTION, null);

        return c;
    }

    /**
     * 查询collection表并返回收藏的楼盘列表
     *
     * @return List
     */

    public List<EstateBean> queryCollection() {
        // Favourites come back as EstateBean objects, the same type addCollection stores.
        ArrayList<EstateBean> estatelist = new ArrayList<EstateBean>();
        Cursor c = queryTheCursorFromCollection();
        // Starts past the last row so the loop visits favourites from last to first.
        c.moveToPosition(c.getCount());
        // Reverse traversal puts the last row of the cursor at the front of the returned list.
        while (c.moveToPrevious()) {
            EstateBean estate = new EstateBean();
            // The same name-based mapping as queryEstate, so the collection table must use the
            // same column names as the estate table.
            estate.setId(c.getLong(c.getColumnIndex("_id")));
            estate.setCreated_on(c.getString(c.getColumnIndex("created_on")));
            estate.setUpdated_on(c.getString(c.getColumnIndex("updated_on")));
            estate.setNumber(c.getString(c.getColumnIndex("number")));
            estate.setRelease_date_start(c.getString(c.getColumnIndex("release_date_start")));
            estate.setRelease_date_end(c.getString(c.getColumnIndex("release_date_end")));
            estate.setPresentation_picture(c.getString(c.getColumnIndex("presentation_picture")));
            // Coordinates are read as doubles, matching the estate read.
            estate.setLongitude(c.getDouble(c.getColumnIndex("longitude")));
            estate.setLatitude(c.getDouble(c.getColumnIndex("latitude")));
            estate.setEffect_picture1(c.getString(c.getColumnIndex("effect_picture1")));
            estate.setEffect_picture2(c.getString(c.getColumnIndex("effect_picture2")));
            estate.setEffect_picture3(c.getString(c.getColumnIndex("effect_picture3")));
            estate.setEffect_picture4(c.getString(c.getColumnIndex("effect_picture4")));
            estate.setEffect_picture5(c.getString(c.getColumnIndex("effect_picture5")));
            estate.setRealistic_picture1(c.getString(c.getColumnIndex("realistic_picture1")));
            estate.setRealistic_picture2(c.getString(c.getColumnIndex("realistic_picture2")));
            estate.setRealistic_picture3(c.getString(c.getColumnIndex("realistic_picture3")));
            estate.setRealistic_picture4(c.getString(c.getColumnIndex("realistic_picture4")));
            estate.setRealistic_picture5(c.getString(c.getColumnIndex("realistic_picture5")));
            estate.setPrototype_room_picture1(c.getString(c.getColumnIndex("prototype_room_picture1")));
            estate.setPrototype_room_picture2(c.getString(c.getColumnIndex("prototype_room_picture2")));
            estate.setPrototype_room_picture3(c.getString(c.getColumnIndex("prototype_room_picture3")));
            estate.setPrototype_room_picture4(c.getString(c.getColumnIndex("prototype_room_picture4")));
            estate.setPrototype_room_picture5(c.getString(c.getColumnIndex("prototype_room_picture5")));
            estate.setSales_office_picture1(c.getString(c.getColumnIndex("sales_office_picture1")));
            estate.setSales_office_picture2(c.getString(c.getColumnIndex("sales_office_picture2")));
            estate.setSales_office_picture3(c.getString(c.getColumnIndex("sales_office_picture3")));
            estate.setSales_office_picture4(c.getString(c.getColumnIndex("sales_office_picture4")));
            estate.setSales_office_picture5(c.getString(c.getColumnIndex("sales_office_picture5")));
            estate.setSurroundings_picture1(c.getString(c.getColumnIndex("surroundings_picture1")));
            estate.setSurroundings_picture2(c.getString(c.getColumnIndex("surroundings_picture2")));
            estate.setSurroundings_picture3(c.getString(c.getColumnIndex("surroundings_picture3")));
            estate.setSurroundings_picture4(c.getString(c.getColumnIndex("surroundings_picture4")));
            estate.setSurroundings_picture5(c.getString(c.getColumnIndex("surroundings_picture5")));
            estate.setName(c.getString(c.getColumnIndex("name")));
            estate.setAddress(c.getString(c.getColumnIndex("address")));
            estate.setDistrict(c.getString(c.getColumnIndex("district")));
            estate.setBuilding_type(c.getString(c.getColumnIndex("building_type")));
            estate.setPosition(c.getString(c.getColumnIndex("position")));
            estate.setCharacteristic(c.getString(c.getColumnIndex("characteristic")));
            estate.setRealty_category(c.getString(c.getColumnIndex("realty_category")));
            estate.setHouse_type_area(c.getString(c.getColumnIndex("house_type_area")));
            estate.setDevelopers(c.getString(c.getColumnIndex("developers")));
            estate.setInvestors(c.getString(c.getColumnIndex("investors")));
            estate.setRealty_company(c.getString(c.getColumnIndex("realty_company")));
            estate.setRealty_fee(c.getString(c.getColumnIndex("realty_fee")));
            estate.setDescription(c.getString(c.getColumnIndex("description")));
            estate.setSales_office_address(c.getString(c.getColumnIndex("sales_office_address")));
            estate.setSales_office_phone(c.getString(c.getColumnIndex("sales_office_phone")));
            estate.setSales_open_date(c.getString(c.getColumnIndex("sales_open_date")));
            estate.setCheck_in_date(c.getString(c.getColumnIndex("check_in_date")));
            estate.setPresell_certificate(c.getString(c.getColumnIndex("presell_certificate")));
            estate.setSales_status(c.getString(c.getColumnIndex("sales_status")));
            // Prices are read as doubles here, as in queryEstate.
            estate.setAverage_price(c.getDouble(c.getColumnIndex("average_price")));
            estate.setStarting_price(c.getDouble(c.getColumnIndex("starting_price")));
            estate.setPayment_approach(c.getString(c.getColumnIndex("payment_approach")));
            estate.setMonthly_payment(c.getString(c.getColumnIndex("monthly_payment")));
            estate.setInitial_payment(c.getString(c.getColumnIndex("initial_payment")));
            estate.setPrice_history(c.getString(c.getColumnIndex("price_history")));
            estate.setProperty_right_limit(c.getString(c.getColumnIndex("property_right_limit")));
            estate.setProperty_right_type(c.getString(c.getColumnIndex("property_right_type")));
            estate.setStart_work_date(c.getString(c.getColumnIndex("start_work_date")));
            estate.setEnd_work_date(c.getString(c.getColumnIndex("end_work_date")));
            estate.setVolume_rate(c.getDouble(c.getColumnIndex("volume_rate")));
            estate.setGreening_rate(c.getDouble(c.getColumnIndex("greening_rate")));
            estate.setDrinking_water(c.getString(c.getColumnIndex("drinking_water")));
            // Counts are read as ints, as in queryEstate.
            estate.setHouse_count(c.getInt(c.getColumnIndex("house_count")));
            estate.setConstruction_area(c.getString(c.getColumnIndex("construction_area")));
            estate.setCovers_area(c.getString(c.getColumnIndex("covers_area")));
            estate.setInternal_facilities(c.getString(c.getColumnIndex("internal_facilities")));
            estate.setParking_space_count(c.getInt(c.getColumnIndex("parking_space_count")));
            estate.setParking_space_rate(c.getString(c.getColumnIndex("parking_space_rate")));
            estate.setGarage_facilities(c.getString(c.getColumnIndex("garage_facilities")));
            estate.setHeating_approach(c.getString(c.getColumnIndex("heating_approach")));
            estate.setShoppings(c.getString(c.getColumnIndex("shoppings")));
            estate.setLandscape(c.getString(c.getColumnIndex("landscape")));
            estate.setParks(c.getString(c.getColumnIndex("parks")));
            estate.setHospitals(c.getString(c.getColumnIndex("hospitals")));
            estate.setSchools(c.getString(c.getColumnIndex("schools")));
            estate.setTransportations(c.getString(c.getColumnIndex("transportations")));
            estate.setDecorate(c.getString(c.getColumnIndex("decorate")));
            // The extrnal_wall_material spelling must match the collection table's column name.
            estate.setExtrnal_wall_material(c.getString(c.getColumnIndex("extrnal_wall_material")));
            estate.setElevator_count(c.getInt(c.getColumnIndex("elevator_count")));
            estate.setElevator_brand(c.getString(c.getColumnIndex("elevator_brand")));
            estate.setPower_supply_system(c.getString(c.getColumnIndex("power_supply_system")));


            // Added in reverse cursor order.
            estatelist.add(estate);
        }
        // Releases the cursor before the list is handed back.
        c.close();
        return estatelist;
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        // Closes the handle shared by every method; any call on this instance after this one
        // fails, so it should be the final call.
        db.close();
    }
}
