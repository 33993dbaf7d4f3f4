/*
 * Holds the game role data that is reported to the channel SDK and sent alongside orders. It is
 * parsed leniently from JSON and carried as a Parcelable. Every field is a string except
 * roleChannel, which is the only int and the only JSON key fromJson requires. The parcel
 * constructor and writeToParcel share one field order, ending with roleChannel.
 */
package com.soltavio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo implements Parcelable {

    /**
     * serverName : 区服
     * roleName : 角色名
     * gameRoleID : 角色id
     * vipLevel : vipLevel
     * roleLevel : 等级
     * power : 战力
     * balance : 元宝
     * partyName : 帮派
     * roleCreateTime : 时间
     * partyId : 帮派id
     * sex : 性别
     * partyRoleId : 帮派角色id
     * partyRoleName : 帮派角色name
     * professionId : 职业id
     * profession : 职业name
     */

    public String serverName;
    public String serverId;
    public String roleName;
    public String gameRoleID;
    public String vipLevel;
    public String roleLevel;
    public String power;
    public String balance;
    public String partyName;
    public String roleCreateTime;
    public String partyId;
    public String sex;
    public String partyRoleId;
    public String partyRoleName;
    public String professionId;
    public String profession;
    /**
     * Keeps 100 only for instances made with the no-argument constructor; fromJson always
     * overwrites it from the JSON.
     */
    public int roleChannel = 100;
    /**
     * Reads the sixteen strings and then roleChannel in writeToParcel's order; a new field must be
     * added at the same position in both.
     */
    protected RoleInfo(Parcel in) {
        serverName = in.readString();
        serverId = in.readString();
        roleName = in.readString();
        gameRoleID = in.readString();
        vipLevel = in.readString();
        roleLevel = in.readString();
        power = in.readString();
        balance = in.readString();
        partyName = in.readString();
        roleCreateTime = in.readString();
        partyId = in.readString();
        sex = in.readString();
        partyRoleId = in.readString();
        partyRoleName = in.readString();
        professionId = in.readString();
        profession = in.readString();
        roleChannel = in.readInt();
    }

    public RoleInfo() { }

    public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
        @Override
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        @Override
        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };

    /**
     * Every field except roleChannel uses optString with a fallback when its key is absent. Ids,
     * server and role names and roleCreateTime fall back to "", the level, power, balance, sex and
     * id fields to "1", and party, party role and profession names to "default". roleChannel uses
     * getInt, so an absent or non-numeric value throws JSONException and no RoleInfo is returned.
     * Example: {"roleChannel":3} gives serverName "", vipLevel "1", partyName "default" and
     * roleChannel 3.
     */
    public static RoleInfo fromJson(JSONObject jsonObject) throws JSONException {
        RoleInfo ret = new RoleInfo();
        ret.serverName = jsonObject.optString("serverName", "");
        ret.serverId = jsonObject.optString("serverId", "");
        ret.roleName = jsonObject.optString("roleName", "");
        ret.gameRoleID = jsonObject.optString("gameRoleID", "");
        ret.vipLevel = jsonObject.optString("vipLevel", "1");
        ret.roleLevel = jsonObject.optString("roleLevel", "1");
        ret.power = jsonObject.optString("power", "1");
        ret.balance = jsonObject.optString("balance", "1");
        ret.partyName = jsonObject.optString("partyName", "default");
        ret.roleCreateTime = jsonObject.optString("roleCreateTime", "");
        ret.partyId = jsonObject.optString("partyId", "1");
        ret.sex = jsonObject.optString("sex", "1");
        ret.partyRoleId = jsonObject.optString("partyRoleId", "1");
        ret.partyRoleName = jsonObject.optString("partyRoleName", "default");
        ret.professionId = jsonObject.optString("professionId", "1");
        ret.profession = jsonObject.optString("profession", "default");
        ret.roleChannel = jsonObject.getInt("roleChannel");
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay identical to the reads in the parcel constructor, with roleChannel
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverName);
        dest.writeString(serverId);
        dest.writeString(roleName);
        dest.writeString(gameRoleID);
        dest.writeString(vipLevel);
        dest.writeString(roleLevel);
        dest.writeString(power);
        dest.writeString(balance);
        dest.writeString(partyName);
        dest.writeString(roleCreateTime);
        dest.writeString(partyId);
        dest.writeString(sex);
        dest.writeString(partyRoleId);
        dest.writeString(partyRoleName);
        dest.writeString(professionId);
        dest.writeString(profession);
        dest.writeInt(roleChannel);
    }
}
