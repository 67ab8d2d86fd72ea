/*
 * Holds the user profile as plain values: a boxed Long row id and 22 String fields, each with a
 * getter and setter that store and return the value unchanged. Nothing here encrypts, so an
 * instance holds whatever its creator put in, cipher text or plain text. There is no equals or
 * hashCode, so two instances compare by identity.
 */
package com.tordania.pdfview.share.database.items.userItems;

/**
 * greenDAO entity of table "table_user_info": the signed-in cloud user's profile as the server
 * sends it (see UserInfoParser); UserInfoRepository stores every field encrypted.
 */
public class UserInfoItem {

    /**
     * Boxed, so it may be null; every other field is a String and may be null too.
     */
    private Long id;
    private String account;
    private String address;
    private String city;
    private String companyid;
    private String country;
    private String departmentid;
    private String email;
    private String firstname;
    private String language;
    private String lastname;
    private String nickName;
    private String phonenumber;
    private String pic;
    private String postal;
    private String province;
    /**
     * regip is kept as the text it was given; nothing here parses it as an address.
     */
    private String regip;
    private String regregion;
    /**
     * regtime is kept as text; nothing here parses it as a date or number.
     */
    private String regtime;
    private String result;
    private String sex;
    private String status;
    private String userid;

    public UserInfoItem() {
    }

    /**
     * All 22 text arguments are Strings, so the compiler can't catch two swapped ones; the
     * arguments must follow the field order above, from account to userid, or values land silently
     * in the wrong fields.
     */
    public UserInfoItem(Long id, String account, String address, String city, String companyid, String country, String departmentid, String email, String firstname, String language, String lastname, String nickName, String phonenumber, String pic, String postal, String province, String regip, String regregion, String regtime, String result, String sex, String status, String userid) {
        this.id = id;
        this.account = account;
        this.address = address;
        this.city = city;
        this.companyid = companyid;
        this.country = country;
        this.departmentid = departmentid;
        this.email = email;
        this.firstname = firstname;
        this.language = language;
        this.lastname = lastname;
        this.nickName = nickName;
        this.phonenumber = phonenumber;
        this.pic = pic;
        this.postal = postal;
        this.province = province;
        this.regip = regip;
        this.regregion = regregion;
        this.regtime = regtime;
        this.result = result;
        this.sex = sex;
        this.status = status;
        // Last assignment; the constructor runs no checks, so nulls pass straight into every
        // field.
        this.userid = userid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        // account and userid are separate fields; setting one leaves the other as it was.
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        // No format check: any string, including an empty one or null, is stored as given.
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getPic() {
        // Returned as stored; this class neither loads nor checks what pic refers to.
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegip() {
        return regip;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public String getRegregion() {
        return regregion;
    }

    public void setRegregion(String regregion) {
        this.regregion = regregion;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        // status is a String, not an enum, so callers comparing it must match the exact text,
        // including case.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        // userid, like companyid and departmentid, is a String rather than a number, so ids
        // compare as text: "007" and "7" are different values.
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
