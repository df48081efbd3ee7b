/*
 * Holds the data for one real-estate listing as a mutable JavaBean. Each attribute is a private
 * field with a plain get/set pair that stores and returns the value unchanged, with no validation,
 * conversion or cross-field check. The class declares no constructor, so the implicit no-arg one
 * leaves every String and Integer field null, id at 0 and every double at 0.0; setters then fill
 * it in any order. Dates, pictures, areas, fees and payment terms stay raw Strings, while
 * coordinates, prices and two rates are doubles and three counts are nullable Integers. Every
 * field type is serializable, so the whole object can go through Java serialization as declared.
 */
package com.garvonex.shengjinggoufangtuan.bean;

import java.io.Serializable;

/**
 * 楼盘实体类型
 */

public class EstateBean implements Serializable {
    //基本信息
    private long id;
    /**
     * Creation and update times are kept as Strings and never parsed here. Comparing two beans by
     * time means parsing in the caller, because plain string comparison follows character order,
     * not time order.
     */
    private String created_on;
    private String updated_on;
    /**
     * The listing number is a String separate from the numeric id, so leading zeros or letters in
     * it are kept exactly as given.
     */
    private String number; //楼盘编号
    /**
     * Nothing ties the start and end of the release window together. Either may be null on its
     * own, and an end earlier than the start is stored without complaint.
     */
    private String release_date_start; //发布开始时间
    private String release_date_end; //发布结束时间
    /**
     * Null until setPresentation_picture is called. An empty string is stored as is and is not
     * treated as absent.
     */
    private String presentation_picture; //楼盘头像
    /**
     * Coordinates are primitive doubles, so a bean whose position was never set reports 0.0, 0.0
     * rather than null. No range is enforced; setLongitude(200) keeps 200.
     */
    private double longitude;  //经度
    private double latitude; //纬度
    //相关图片
    private String effect_picture1; // 效果图1
    /**
     * Each picture group has five numbered, independent slots instead of an array. A gap such as
     * slot 2 null with slot 3 set is allowed, and code that wants every picture of a group must
     * call all five getters.
     */
    private String effect_picture2; //效果图2
    private String effect_picture3; //效果图3
    private String effect_picture4; //效果图4
    private String effect_picture5; //效果图5
    /**
     * Same five-slot layout as the effect pictures. The slots share nothing with the other groups,
     * so the same String may appear in several of them.
     */
    private String realistic_picture1; //实景图1
    private String realistic_picture2; //实景图2
    private String realistic_picture3; //实景图3
    private String realistic_picture4; //实景图4
    private String realistic_picture5; //实景图5
    /**
     * Sample-room pictures follow the same five independent nullable slots.
     */
    private String prototype_room_picture1; //样板房图片1
    private String prototype_room_picture2; //样板房图片2
    private String prototype_room_picture3; //样板房图片3
    private String prototype_room_picture4; //样板房图片4
    private String prototype_room_picture5; //样板房图片5
    /**
     * Sales-office pictures use the same five-slot pattern.
     */
    private String sales_office_picture1; //售楼部图片1
    private String sales_office_picture2; //售楼部图片2
    private String sales_office_picture3; //售楼部图片3
    private String sales_office_picture4; //售楼部图片4
    private String sales_office_picture5; //售楼部图片5
    /**
     * Surroundings pictures end the picture block. That makes five groups of five, twenty-five
     * String slots in all, each with its own accessor pair below.
     */
    private String surroundings_picture1; //周边配套图片1
    private String surroundings_picture2; //周边配套图片2
    private String surroundings_picture3; //周边配套图片3
    private String surroundings_picture4; //周边配套图片4
    private String surroundings_picture5; //周边配套图片5
    //基本信息
    private String name; //名称
    private String address; //地址
    /**
     * District is free text; no fixed set of values is enforced, so differing spellings of one
     * district are stored as different values.
     */
    private String district; //行政区划
    private String building_type; //建筑类型
    private String position; //楼盘位置
    private String characteristic; // 楼盘特色
    private String realty_category; //商品房类别
    /**
     * Main house types and their areas share one String. Any per-type area has to be split out and
     * parsed by the reader.
     */
    private String house_type_area; //主力户型及面积
    //公司信息
    private String developers; //开发商
    private String investors; //投资商
    private String realty_company; //物业公司
    /**
     * The property fee is a String, not a number. Arithmetic on it needs parsing first, and text
     * around the amount is kept as given.
     */
    private String realty_fee; //物业费
    //楼盘描述
    private String description;
    //售楼处信息
    private String sales_office_address;  //售楼处地址
    /**
     * The phone number is a String, so leading zeros, dashes and extension text survive unchanged.
     */
    private String sales_office_phone;   //售楼处电话
    //开盘信息
    private String sales_open_date; //开盘时间
    /**
     * The check-in date is a String like the other dates. No ordering against sales_open_date is
     * checked.
     */
    private String check_in_date;   //入伙日期
    private String presell_certificate;  //预售许可证
    /**
     * Sales status is unconstrained text with no enumeration behind it.
     */
    private String sales_status;
    //房价信息
    private double average_price; //平均价格
    /**
     * Both prices are primitive doubles defaulting to 0.0, so an unset price cannot be told apart
     * from a price of zero. Being binary floating point, they do not hold every decimal amount
     * exactly; for example, 0.1 + 0.2 is not exactly 0.3.
     */
    private double starting_price; //起始价格
    private String payment_approach; //支付方式
    /**
     * Unlike the two prices above, monthly and initial payment are Strings and carry whatever
     * formatting they were given.
     */
    private String monthly_payment; //月供
    private String initial_payment; //首付
    /**
     * The price history is one String. Any series of points must be encoded into it by the writer
     * and decoded by the reader; this class does neither.
     */
    private String price_history; //历史价格走势数据
    //产权性质
    private String property_right_limit;
    /**
     * Both property-right fields are free-text Strings that may be null independently.
     */
    private String property_right_type;
    //工程信息
    private String start_work_date; //开工日期
    private String end_work_date;   //竣工日期
    /**
     * Volume rate and greening rate are doubles defaulting to 0.0. No scale or range is enforced,
     * so whatever convention the writer used is kept unchanged.
     */
    private double volume_rate; //容积率
    private double greening_rate; //绿化率
    private String drinking_water; //饮用水
    /**
     * The household count is an Integer rather than an int, so null marks it as unset, distinct
     * from an explicit 0.
     */
    private Integer house_count;   //居民户数
    /**
     * Construction and covered area are Strings, so units or other text written with the number
     * are kept. Summing areas requires parsing.
     */
    private String construction_area; //建筑面积
    private String covers_area; //占地面积
    private String internal_facilities; //室内设施
    /**
     * The parking space count is a nullable Integer like house_count. The parking rate just below
     * is a String, unlike the double volume and greening rates.
     */
    private Integer parking_space_count;  //车位数
    private String parking_space_rate; //车位率
    private String garage_facilities; //车库设施
    private String heating_approach; //供暖方式
    //配套设施
    private String shoppings; //购物
    private String landscape; //景观
    private String parks; //公园
    private String hospitals; //医院
    private String schools; //学校
    /**
     * The facility fields are free-text Strings. Any list of schools, parks or transport lines has
     * to be packed into a single value by the writer.
     */
    private String transportations; //交通
    //配置信息
    private String decorate; //装修
    /**
     * Its accessors are built on this exact field name, so bean introspection exposes the property
     * as extrnal_wall_material. Renaming the field alone would separate it from that property
     * name.
     */
    private String extrnal_wall_material; //外立面材料
    /**
     * The elevator count is a nullable Integer, the third count that distinguishes unset from
     * zero.
     */
    private Integer elevator_count; //电梯数量
    private String elevator_brand; //电梯品牌
    private String power_supply_system; //供电系统


    /**
     * Returns a primitive, so it is never null. It reads 0 until setId is called.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * JavaBeans introspection keeps the lowercase first letter after get, so this getter yields
     * the property name created_on, matching the field. Each snake_case accessor pair here maps to
     * a property with the same name as its field.
     */
    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRelease_date_start() {
        return release_date_start;
    }

    public void setRelease_date_start(String release_date_start) {
        this.release_date_start = release_date_start;
    }

    public String getRelease_date_end() {
        return release_date_end;
    }

    public void setRelease_date_end(String release_date_end) {
        this.release_date_end = release_date_end;
    }

    public String getPresentation_picture() {
        return presentation_picture;
    }

    public void setPresentation_picture(String presentation_picture) {
        this.presentation_picture = presentation_picture;
    }

    /**
     * Returns 0.0 when never set, which is indistinguishable from a real longitude of zero.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the stored reference directly. String is immutable, so a caller cannot change the
     * bean through the returned value.
     */
    public String getEffect_picture1() {
        return effect_picture1;
    }

    /**
     * Accepts null, which clears the slot back to its initial state. No trimming or emptiness
     * check is done.
     */
    public void setEffect_picture1(String effect_picture1) {
        this.effect_picture1 = effect_picture1;
    }

    public String getEffect_picture2() {
        return effect_picture2;
    }

    public void setEffect_picture2(String effect_picture2) {
        this.effect_picture2 = effect_picture2;
    }

    public String getEffect_picture3() {
        return effect_picture3;
    }

    public void setEffect_picture3(String effect_picture3) {
        this.effect_picture3 = effect_picture3;
    }

    public String getEffect_picture4() {
        return effect_picture4;
    }

    public void setEffect_picture4(String effect_picture4) {
        this.effect_picture4 = effect_picture4;
    }

    public String getEffect_picture5() {
        return effect_picture5;
    }

    public void setEffect_picture5(String effect_picture5) {
        this.effect_picture5 = effect_picture5;
    }

    public String getRealistic_picture1() {
        return realistic_picture1;
    }

    public void setRealistic_picture1(String realistic_picture1) {
        this.realistic_picture1 = realistic_picture1;
    }

    public String getRealistic_picture2() {
        return realistic_picture2;
    }

    public void setRealistic_picture2(String realistic_picture2) {
        this.realistic_picture2 = realistic_picture2;
    }

    public String getRealistic_picture3() {
        return realistic_picture3;
    }

    public void setRealistic_picture3(String realistic_picture3) {
        this.realistic_picture3 = realistic_picture3;
    }

    public String getRealistic_picture4() {
        return realistic_picture4;
    }

    public void setRealistic_picture4(String realistic_picture4) {
        this.realistic_picture4 = realistic_picture4;
    }

    public String getRealistic_picture5() {
        return realistic_picture5;
    }

    public void setRealistic_picture5(String realistic_picture5) {
        this.realistic_picture5 = realistic_picture5;
    }

    public String getPrototype_room_picture1() {
        return prototype_room_picture1;
    }

    public void setPrototype_room_picture1(String prototype_room_picture1) {
        this.prototype_room_picture1 = prototype_room_picture1;
    }

    public String getPrototype_room_picture2() {
        return prototype_room_picture2;
    }

    public void setPrototype_room_picture2(String prototype_room_picture2) {
        this.prototype_room_picture2 = prototype_room_picture2;
    }

    public String getPrototype_room_picture3() {
        return prototype_room_picture3;
    }

    public void setPrototype_room_picture3(String prototype_room_picture3) {
        this.prototype_room_picture3 = prototype_room_picture3;
    }

    public String getPrototype_room_picture4() {
        return prototype_room_picture4;
    }

    public void setPrototype_room_picture4(String prototype_room_picture4) {
        this.prototype_room_picture4 = prototype_room_picture4;
    }

    public String getPrototype_room_picture5() {
        return prototype_room_picture5;
    }

    public void setPrototype_room_picture5(String prototype_room_picture5) {
        this.prototype_room_picture5 = prototype_room_picture5;
    }

    public String getSales_office_picture1() {
        return sales_office_picture1;
    }

    public void setSales_office_picture1(String sales_office_picture1) {
        this.sales_office_picture1 = sales_office_picture1;
    }

    public String getSales_office_picture2() {
        return sales_office_picture2;
    }

    public void setSales_office_picture2(String sales_office_picture2) {
        this.sales_office_picture2 = sales_office_picture2;
    }

    public String getSales_office_picture3() {
        return sales_office_picture3;
    }

    public void setSales_office_picture3(String sales_office_picture3) {
        this.sales_office_picture3 = sales_office_picture3;
    }

    public String getSales_office_picture4() {
        return sales_office_picture4;
    }

    public void setSales_office_picture4(String sales_office_picture4) {
        this.sales_office_picture4 = sales_office_picture4;
    }

    public String getSales_office_picture5() {
        return sales_office_picture5;
    }

    public void setSales_office_picture5(String sales_office_picture5) {
        this.sales_office_picture5 = sales_office_picture5;
    }

    public String getSurroundings_picture1() {
        return surroundings_picture1;
    }

    public void setSurroundings_picture1(String surroundings_picture1) {
        this.surroundings_picture1 = surroundings_picture1;
    }

    public String getSurroundings_picture2() {
        return surroundings_picture2;
    }

    public void setSurroundings_picture2(String surroundings_picture2) {
        this.surroundings_picture2 = surroundings_picture2;
    }

    public String getSurroundings_picture3() {
        return surroundings_picture3;
    }

    public void setSurroundings_picture3(String surroundings_picture3) {
        this.surroundings_picture3 = surroundings_picture3;
    }

    public String getSurroundings_picture4() {
        return surroundings_picture4;
    }

    public void setSurroundings_picture4(String surroundings_picture4) {
        this.surroundings_picture4 = surroundings_picture4;
    }

    public String getSurroundings_picture5() {
        return surroundings_picture5;
    }

    public void setSurroundings_picture5(String surroundings_picture5) {
        this.surroundings_picture5 = surroundings_picture5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getRealty_category() {
        return realty_category;
    }

    public void setRealty_category(String realty_category) {
        this.realty_category = realty_category;
    }

    public String getHouse_type_area() {
        return house_type_area;
    }

    public void setHouse_type_area(String house_type_area) {
        this.house_type_area = house_type_area;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getInvestors() {
        return investors;
    }

    public void setInvestors(String investors) {
        this.investors = investors;
    }

    public String getRealty_company() {
        return realty_company;
    }

    public void setRealty_company(String realty_company) {
        this.realty_company = realty_company;
    }

    public String getRealty_fee() {
        return realty_fee;
    }

    public void setRealty_fee(String realty_fee) {
        this.realty_fee = realty_fee;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSales_office_address() {
        return sales_office_address;
    }

    public void setSales_office_address(String sales_office_address) {
        this.sales_office_address = sales_office_address;
    }

    public String getSales_office_phone() {
        return sales_office_phone;
    }

    public void setSales_office_phone(String sales_office_phone) {
        this.sales_office_phone = sales_office_phone;
    }

    public String getSales_open_date() {
        return sales_open_date;
    }

    public void setSales_open_date(String sales_open_date) {
        this.sales_open_date = sales_open_date;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public String getPresell_certificate() {
        return presell_certificate;
    }

    public void setPresell_certificate(String presell_certificate) {
        this.presell_certificate = presell_certificate;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    /**
     * Returns 0.0 for a bean whose price was never set, the same as getStarting_price.
     */
    public double getAverage_price() {
        return average_price;
    }

    public void setAverage_price(double average_price) {
        this.average_price = average_price;
    }

    public double getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(double starting_price) {
        this.starting_price = starting_price;
    }

    public String getPayment_approach() {
        return payment_approach;
    }

    public void setPayment_approach(String payment_approach) {
        this.payment_approach = payment_approach;
    }

    public String getMonthly_payment() {
        return monthly_payment;
    }

    public void setMonthly_payment(String monthly_payment) {
        this.monthly_payment = monthly_payment;
    }

    public String getInitial_payment() {
        return initial_payment;
    }

    public void setInitial_payment(String initial_payment) {
        this.initial_payment = initial_payment;
    }

    public String getPrice_history() {
        return price_history;
    }

    public void setPrice_history(String price_history) {
        this.price_history = price_history;
    }

    public String getProperty_right_limit() {
        return property_right_limit;
    }

    public void setProperty_right_limit(String property_right_limit) {
        this.property_right_limit = property_right_limit;
    }

    public String getProperty_right_type() {
        return property_right_type;
    }

    public void setProperty_right_type(String property_right_type) {
        this.property_right_type = property_right_type;
    }

    public String getStart_work_date() {
        return start_work_date;
    }

    public void setStart_work_date(String start_work_date) {
        this.start_work_date = start_work_date;
    }

    public String getEnd_work_date() {
        return end_work_date;
    }

    public void setEnd_work_date(String end_work_date) {
        this.end_work_date = end_work_date;
    }

    /**
     * Returns the raw double as stored, with no rounding or scaling.
     */
    public double getVolume_rate() {
        return volume_rate;
    }

    public void setVolume_rate(double volume_rate) {
        this.volume_rate = volume_rate;
    }

    public double getGreening_rate() {
        return greening_rate;
    }

    public void setGreening_rate(double greening_rate) {
        this.greening_rate = greening_rate;
    }

    public String getDrinking_water() {
        return drinking_water;
    }

    public void setDrinking_water(String drinking_water) {
        this.drinking_water = drinking_water;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws NullPointerException
     * when the count was never set.
     */
    public Integer getHouse_count() {
        return house_count;
    }

    /**
     * Passing an int literal autoboxes it to Integer. Passing null returns the field to its unset
     * state.
     */
    public void setHouse_count(Integer house_count) {
        this.house_count = house_count;
    }

    public String getConstruction_area() {
        return construction_area;
    }

    public void setConstruction_area(String construction_area) {
        this.construction_area = construction_area;
    }

    public String getCovers_area() {
        return covers_area;
    }

    public void setCovers_area(String covers_area) {
        this.covers_area = covers_area;
    }

    public String getInternal_facilities() {
        return internal_facilities;
    }

    public void setInternal_facilities(String internal_facilities) {
        this.internal_facilities = internal_facilities;
    }

    /**
     * Same null behaviour as getHouse_count; check for null before unboxing.
     */
    public Integer getParking_space_count() {
        return parking_space_count;
    }

    public void setParking_space_count(Integer parking_space_count) {
        this.parking_space_count = parking_space_count;
    }

    public String getParking_space_rate() {
        return parking_space_rate;
    }

    public void setParking_space_rate(String parking_space_rate) {
        this.parking_space_rate = parking_space_rate;
    }

    public String getGarage_facilities() {
        return garage_facilities;
    }

    public void setGarage_facilities(String garage_facilities) {
        this.garage_facilities = garage_facilities;
    }

    public String getHeating_approach() {
        return heating_approach;
    }

    public void setHeating_approach(String heating_approach) {
        this.heating_approach = heating_approach;
    }

    public String getShoppings() {
        return shoppings;
    }

    public void setShoppings(String shoppings) {
        this.shoppings = shoppings;
    }

    public String getLandscape() {
        return landscape;
    }

    public void setLandscape(String landscape) {
        this.landscape = landscape;
    }

    public String getParks() {
        return parks;
    }

    public void setParks(String parks) {
        this.parks = parks;
    }

    public String getHospitals() {
        return hospitals;
    }

    public void setHospitals(String hospitals) {
        this.hospitals = hospitals;
    }

    public String getSchools() {
        return schools;
    }

    public void setSchools(String schools) {
        this.schools = schools;
    }

    public String getTransportations() {
        return transportations;
    }

    public void setTransportations(String transportations) {
        this.transportations = transportations;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    public String getExtrnal_wall_material() {
        return extrnal_wall_material;
    }

    public void setExtrnal_wall_material(String extrnal_wall_material) {
        this.extrnal_wall_material = extrnal_wall_material;
    }

    /**
     * Returns null for an unset count, so guard before using the value as an int.
     */
    public Integer getElevator_count() {
        return elevator_count;
    }

    public void setElevator_count(Integer elevator_count) {
        this.elevator_count = elevator_count;
    }

    public String getElevator_brand() {
        return elevator_brand;
    }

    public void setElevator_brand(String elevator_brand) {
        this.elevator_brand = elevator_brand;
    }

    public String getPower_supply_system() {
        return power_supply_system;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained and each assignment is a
     * separate statement.
     */
    public void setPower_supply_system(String power_supply_system) {
        this.power_supply_system = power_supply_system;
    }
}
