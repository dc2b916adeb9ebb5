/*
 * Carries a user profile in the same response shape as the other return objects: a result flag,
 * redirect URL, message and id on the outer object, and the profile in the nested
 * ReturnObjectEntity. The entity is a flat record of strings, ints and longs. Every accessor
 * stores or returns its field unchanged, with no validation, conversion or relation kept between
 * fields. Callers build the entity, attach it through setReturnObject, and read it back through
 * getReturnObject; unset numbers read 0, unset text reads null.
 */
package com.zenvetia.ferrari.presentation.bean;

import com.zenvetia.ferrari.presentation.einterface.ICommonModel;

/**
 * Silences unused-member warnings for the class and its nested entity, so accessors without a
 * direct caller raise no warning.
 */
@SuppressWarnings("unused")
public class EditInfoReturnObject implements ICommonModel {

    /**
     * Plain assignment; until it runs, isResult reports false.
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The id is an int, so unset and 0 look the same to a reader.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the given reference rather than a copy; null is accepted.
     */
    public void setReturnObject(ReturnObjectEntity returnObject) {
        this.returnObject = returnObject;
    }

    /**
     * Satisfies ICommonModel by returning the stored flag; a new instance answers false.
     */
    @Override
    public boolean isResult() {
        return this.result;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    /**
     * Returns null if no message was set; nothing supplies a default.
     */
    public String getMessage() {
        return this.message;
    }

    public int getId() {
        return this.id;
    }

    public ReturnObjectEntity getReturnObject() {
        return this.returnObject;
    }

    /**
     * Language defaults apply until set: false, 0 and null.
     */
    private boolean result;
    private String redirectUrl;
    private String message;
    private int id;
    private ReturnObjectEntity returnObject;

    /**
     * Static, so it can be built on its own and attached afterwards. Its field names are all lower
     * case without separators, unlike the camel-case UserEntity in LoginReturnObject.
     */
    public static class ReturnObjectEntity {
        public void setOid(String oid) {
            this.oid = oid;
        }

        /**
         * userno is an int, while oid is a String; the two are not linked or checked against each
         * other.
         */
        public void setUserno(int userno) {
            this.userno = userno;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Stored exactly as passed, like every other field here; this class applies no
         * transformation.
         */
        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public void setUsertags(String usertags) {
            this.usertags = usertags;
        }

        public void setUserurl(String userurl) {
            this.userurl = userurl;
        }

        public void setUserqq(String userqq) {
            this.userqq = userqq;
        }

        public void setUserintro(String userintro) {
            this.userintro = userintro;
        }

        /**
         * useravatartype is an int here, whereas LoginReturnObject keeps userAvatarType as a
         * String, so moving values between the two needs a conversion.
         */
        public void setUseravatartype(int useravatartype) {
            this.useravatartype = useravatartype;
        }

        public void setUseravatarurl(String useravatarurl) {
            this.useravatarurl = useravatarurl;
        }

        public void setUseronlineflag(String useronlineflag) {
            this.useronlineflag = useronlineflag;
        }

        /**
         * The userb3 key and the three userb3client URL setters store their strings unchanged,
         * with no format check.
         */
        public void setUserb3key(String userb3key) {
            this.userb3key = userb3key;
        }

        public void setUserb3clientaddarticleurl(String userb3clientaddarticleurl) {
            this.userb3clientaddarticleurl = userb3clientaddarticleurl;
        }

        public void setUserb3clientupdatearticleurl(String userb3clientupdatearticleurl) {
            this.userb3clientupdatearticleurl = userb3clientupdatearticleurl;
        }

        public void setUserb3clientaddcommenturl(String userb3clientaddcommenturl) {
            this.userb3clientaddcommenturl = userb3clientaddcommenturl;
        }

        public void setUserrole(String userrole) {
            this.userrole = userrole;
        }

        /**
         * Article, comment and tag counts are independent ints; negatives are accepted, and
         * nothing recomputes them.
         */
        public void setUserarticlecount(int userarticlecount) {
            this.userarticlecount = userarticlecount;
        }

        public void setUsercommentcount(int usercommentcount) {
            this.usercommentcount = usercommentcount;
        }

        public void setUsertagcount(int usertagcount) {
            this.usertagcount = usertagcount;
        }

        public void setUserstatus(int userstatus) {
            this.userstatus = userstatus;
        }

        /**
         * userpoint accepts any int, negative included.
         */
        public void setUserpoint(int userpoint) {
            this.userpoint = userpoint;
        }

        /**
         * The three latest-time fields and userupdatetime are longs, stored with no unit
         * conversion or ordering check between them.
         */
        public void setUserlatestarticletime(long userlatestarticletime) {
            this.userlatestarticletime = userlatestarticletime;
        }

        public void setUserlatestcmttime(long userlatestcmttime) {
            this.userlatestcmttime = userlatestcmttime;
        }

        public void setUserlatestlogintime(long userlatestlogintime) {
            this.userlatestlogintime = userlatestlogintime;
        }

        /**
         * The IP is kept as free text; no address parsing is done.
         */
        public void setUserlatestloginip(String userlatestloginip) {
            this.userlatestloginip = userlatestloginip;
        }

        /**
         * userapprole is an int, separate from the String userrole; setting one does not change
         * the other.
         */
        public void setUserapprole(int userapprole) {
            this.userapprole = userapprole;
        }

        /**
         * The four streak start and end setters take ints with no check that start is at most end;
         * a start of 20 with an end of 10 is kept as given.
         */
        public void setUserlongestcheckinstreakstart(int userlongestcheckinstreakstart) {
            this.userlongestcheckinstreakstart = userlongestcheckinstreakstart;
        }

        public void setUserlongestcheckinstreakend(int userlongestcheckinstreakend) {
            this.userlongestcheckinstreakend = userlongestcheckinstreakend;
        }

        public void setUsercurrentcheckinstreakstart(int usercurrentcheckinstreakstart) {
            this.usercurrentcheckinstreakstart = usercurrentcheckinstreakstart;
        }

        public void setUsercurrentcheckinstreakend(int usercurrentcheckinstreakend) {
            this.usercurrentcheckinstreakend = usercurrentcheckinstreakend;
        }

        /**
         * The streak lengths are stored on their own, not derived from the start and end values,
         * so they can disagree with them.
         */
        public void setUserlongestcheckinstreak(int userlongestcheckinstreak) {
            this.userlongestcheckinstreak = userlongestcheckinstreak;
        }

        public void setUsercurrentcheckinstreak(int usercurrentcheckinstreak) {
            this.usercurrentcheckinstreak = usercurrentcheckinstreak;
        }

        /**
         * The skin and the location strings that follow are free text, and the location parts are
         * not checked against one another.
         */
        public void setUserskin(String userskin) {
            this.userskin = userskin;
        }

        public void setUsercountry(String usercountry) {
            this.usercountry = usercountry;
        }

        public void setUserprovince(String userprovince) {
            this.userprovince = userprovince;
        }

        public void setUsercity(String usercity) {
            this.usercity = usercity;
        }

        public void setUserupdatetime(long userupdatetime) {
            this.userupdatetime = userupdatetime;
        }

        /**
         * usergeostatus is a plain int with no allowed set of values enforced here.
         */
        public void setUsergeostatus(int usergeostatus) {
            this.usergeostatus = usergeostatus;
        }

        /**
         * Held as a String, not a boolean, so any text is accepted.
         */
        public void setSyncwithsymphonyclient(String syncwithsymphonyclient) {
            this.syncwithsymphonyclient = syncwithsymphonyclient;
        }

        /**
         * These last four also appear in LoginReturnObject.UserEntity under camel-case names such
         * as nickName and userEmail, so a copy between the two must map the names by hand.
         */
        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public void setUseremail(String useremail) {
            this.useremail = useremail;
        }

        /**
         * The getters from here return the stored fields unchanged: null for unset strings, 0 for
         * unset ints and longs.
         */
        public String getOid() {
            return this.oid;
        }

        public int getUserno() {
            return this.userno;
        }

        public String getUserphone() {
            return this.userphone;
        }

        public String getUsername() {
            return this.username;
        }

        public String getUserpassword() {
            return this.userpassword;
        }

        public String getUsertags() {
            return this.usertags;
        }

        public String getUserurl() {
            return this.userurl;
        }

        public String getUserqq() {
            return this.userqq;
        }

        public String getUserintro() {
            return this.userintro;
        }

        public int getUseravatartype() {
            return this.useravatartype;
        }

        public String getUseravatarurl() {
            return this.useravatarurl;
        }

        public String getUseronlineflag() {
            return this.useronlineflag;
        }

        public String getUserb3key() {
            return this.userb3key;
        }

        public String getUserb3clientaddarticleurl() {
            return this.userb3clientaddarticleurl;
        }

        public String getUserb3clientupdatearticleurl() {
            return this.userb3clientupdatearticleurl;
        }

        public String getUserb3clientaddcommenturl() {
            return this.userb3clientaddcommenturl;
        }

        public String getUserrole() {
            return this.userrole;
        }

        public int getUserarticlecount() {
            return this.userarticlecount;
        }

        public int getUsercommentcount() {
            return this.usercommentcount;
        }

        public int getUsertagcount() {
            return this.usertagcount;
        }

        public int getUserstatus() {
            return this.userstatus;
        }

        public int getUserpoint() {
            return this.userpoint;
        }

        /**
         * Returns the raw long as stored; 0 when never set.
         */
        public long getUserlatestarticletime() {
            return this.userlatestarticletime;
        }

        public long getUserlatestcmttime() {
            return this.userlatestcmttime;
        }

        public long getUserlatestlogintime() {
            return this.userlatestlogintime;
        }

        public String getUserlatestloginip() {
            return this.userlatestloginip;
        }

        public int getUserapprole() {
            return this.userapprole;
        }

        /**
         * Streak getters return their ints as stored, with no recomputation from other fields.
         */
        public int getUserlongestcheckinstreakstart() {
            return this.userlongestcheckinstreakstart;
        }

        public int getUserlongestcheckinstreakend() {
            return this.userlongestcheckinstreakend;
        }

        public int getUsercurrentcheckinstreakstart() {
            return this.usercurrentcheckinstreakstart;
        }

        public int getUsercurrentcheckinstreakend() {
            return this.usercurrentcheckinstreakend;
        }

        public int getUserlongestcheckinstreak() {
            return this.userlongestcheckinstreak;
        }

        public int getUsercurrentcheckinstreak() {
            return this.usercurrentcheckinstreak;
        }

        public String getUserskin() {
            return this.userskin;
        }

        public String getUsercountry() {
            return this.usercountry;
        }

        public String getUserprovince() {
            return this.userprovince;
        }

        public String getUsercity() {
            return this.usercity;
        }

        public long getUserupdatetime() {
            return this.userupdatetime;
        }

        public int getUsergeostatus() {
            return this.usergeostatus;
        }

        public String getSyncwithsymphonyclient() {
            return this.syncwithsymphonyclient;
        }

        public String getSex() {
            return this.sex;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getUsertype() {
            return this.usertype;
        }

        public String getUseremail() {
            return this.useremail;
        }

        /**
         * Fields follow the accessors; each is independent, and none is initialised beyond the
         * language default.
         */
        private String oid;
        private int userno;
        private String userphone;
        private String username;
        private String userpassword;
        private String usertags;
        private String userurl;
        private String userqq;
        private String userintro;
        private int useravatartype;
        private String useravatarurl;
        private String useronlineflag;
        private String userb3key;
        private String userb3clientaddarticleurl;
        private String userb3clientupdatearticleurl;
        private String userb3clientaddcommenturl;
        private String userrole;
        private int userarticlecount;
        private int usercommentcount;
        private int usertagcount;
        private int userstatus;
        private int userpoint;
        /**
         * Time fields are primitive longs, so an unset time reads 0 rather than null.
         */
        private long userlatestarticletime;
        private long userlatestcmttime;
        private long userlatestlogintime;
        private String userlatestloginip;
        private int userapprole;
        /**
         * Streak fields are independent ints with no invariant linking start, end and length.
         */
        private int userlongestcheckinstreakstart;
        private int userlongestcheckinstreakend;
        private int usercurrentcheckinstreakstart;
        private int usercurrentcheckinstreakend;
        private int userlongestcheckinstreak;
        private int usercurrentcheckinstreak;
        private String userskin;
        private String usercountry;
        private String userprovince;
        private String usercity;
        private long userupdatetime;
        private int usergeostatus;
        private String syncwithsymphonyclient;
        private String sex;
        private String nickname;
        private String usertype;
        private String useremail;
    }
}
