/*
 * A serializable value object that carries one player's link to a team: a payment flag, team, user
 * and order ids, a phone number, a display name and an image URL, layered on top of BaseVO's
 * state. It can be built three ways: the no-argument constructor plus setters, the seven-argument
 * constructor, or the fluent builder. The builder reaches the object through the protected
 * constructor, which also hands the builder to BaseVO. equals and hashCode combine BaseVO's result
 * with all seven local fields, so the two stay consistent.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("队伍玩家前端展示对象")
public class TeamPlayersVO extends BaseVO implements Serializable {
/**
 * Kept as a nullable Integer and never checked, so null is a possible state distinct from every
 * number, and equals and hashCode treat it as its own value.
 */
@ApiModelProperty("是否支付")
private Integer hasPaid;
@ApiModelProperty("队伍id")
private String teamId;
@ApiModelProperty("用户id")
private String userId;
@ApiModelProperty("电话")
private String phone;
@ApiModelProperty("昵称")
private String nickName;
@ApiModelProperty("头像")
private String headImgUrl;
@ApiModelProperty("订单id")
private String orderId;
public Integer getHasPaid() {
return this.hasPaid;
}
public String getTeamId() {
return this.teamId;
}
public String getUserId() {
return this.userId;
}
public String getPhone() {
return this.phone;
}
public String getNickName() {
return this.nickName;
}
public String getHeadImgUrl() {
return this.headImgUrl;
}
public String getOrderId() {
return this.orderId;
}
/**
 * Two objects are equal only when the other accepts this one through canEqual, BaseVO's equals
 * agrees, and all seven fields match pairwise, where null matches only null.
 */
@Override
public boolean equals(final Object o) {
if (o == this) {
return true;
}
if (!(o instanceof TeamPlayersVO)) {
return false;
}
final TeamPlayersVO other = (TeamPlayersVO) o;
// The check runs on the other object rather than this one, so a subclass that narrows canEqual is
// refused from either side and the relation stays symmetric.
if (!other.canEqual(this)) {
return false;
}
// Passes the original argument up so BaseVO compares its own state before any local field is read.
if (!super.equals(o)) {
return false;
}
final Object this$hasPaid = this.getHasPaid();
final Object other$hasPaid = other.getHasPaid();
if (this$hasPaid == null ? other$hasPaid != null
: !this$hasPaid.equals(other$hasPaid)) {
return false;
}
final Object this$teamId = this.getTeamId();
final Object other$teamId = other.getTeamId();
if (this$teamId == null ? other$teamId != null
: !this$teamId.equals(other$teamId)) {
return false;
}
final Object this$userId = this.getUserId();
final Object other$userId = other.getUserId();
if (this$userId == null ? other$userId != null
: !this$userId.equals(other$userId)) {
return false;
}
final Object this$phone = this.getPhone();
final Object other$phone = other.getPhone();
if (this$phone == null ? other$phone != null
: !this$phone.equals(other$phone)) {
return false;
}
final Object this$nickName = this.getNickName();
final Object other$nickName = other.getNickName();
if (this$nickName == null ? other$nickName != null
: !this$nickName.equals(other$nickName)) {
return false;
}
final Object this$headImgUrl = this.getHeadImgUrl();
final Object other$headImgUrl = other.getHeadImgUrl();
if (this$headImgUrl == null ? other$headImgUrl != null
: !this$headImgUrl.equals(other$headImgUrl)) {
return false;
}
final Object this$orderId = this.getOrderId();
final Object other$orderId = other.getOrderId();
if (this$orderId == null ? other$orderId != null
: !this$orderId.equals(other$orderId)) {
return false;
}
return true;
}
/**
 * Overrides BaseVO's hook so subclasses can opt out of equality with this type; it must stay in
 * step with the instanceof test in equals.
 */
@Override
protected boolean canEqual(final Object other) {
return other instanceof TeamPlayersVO;
}
/**
 * Starts from BaseVO's hash and folds in each field as result*59 plus that field's hash, using 43
 * for null; for example, with result r and a null hasPaid the next value is r*59+43, while hasPaid
 * 1 gives r*59+1, and int overflow simply wraps.
 */
@Override
public int hashCode() {
final int PRIME = 59;
int result = super.hashCode();
final Object $hasPaid = this.getHasPaid();
result = result * PRIME + ($hasPaid == null ? 43 : $hasPaid.hashCode());
final Object $teamId = this.getTeamId();
result = result * PRIME + ($teamId == null ? 43 : $teamId.hashCode());
final Object $userId = this.getUserId();
result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
final Object $phone = this.getPhone();
result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
final Object $nickName = this.getNickName();
result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
final Object $headImgUrl = this.getHeadImgUrl();
result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
final Object $orderId = this.getOrderId();
result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
return result;
}
public void setHasPaid(final Integer hasPaid) {
this.hasPaid = hasPaid;
}
public void setHeadImgUrl(final String headImgUrl) {
this.headImgUrl = headImgUrl;
}
public void setNickName(final String nickName) {
this.nickName = nickName;
}
public void setOrderId(final String orderId) {
this.orderId = orderId;
}
public void setPhone(final String phone) {
this.phone = phone;
}
public void setTeamId(final String teamId) {
this.teamId = teamId;
}
public void setUserId(final String userId) {
this.userId = userId;
}
/**
 * Prints only the seven local fields; BaseVO's state is left out here, unlike the builder's
 * toString, which includes super.toString().
 */
@Override
public String toString() {
return "TeamPlayersVO(hasPaid=" + this.getHasPaid() + ", teamId="
+ this.getTeamId() + ", userId=" + this.getUserId()
+ ", phone=" + this.getPhone() + ", nickName="
+ this.getNickName() + ", headImgUrl=" + this.getHeadImgUrl()
+ ", orderId=" + this.getOrderId() + ")";
}
public TeamPlayersVO() {
}
/**
 * super(b) runs first so BaseVO's fields come from the same builder, then each local value is
 * copied exactly as set, null included, with no checks.
 */
protected TeamPlayersVO(final TeamPlayersVOBuilder<?, ?> b) {
super(b);
this.hasPaid = b.hasPaid;
this.teamId = b.teamId;
this.userId = b.userId;
this.phone = b.phone;
this.nickName = b.nickName;
this.headImgUrl = b.headImgUrl;
this.orderId = b.orderId;
}
/**
 * Returns the private concrete builder behind wildcards; callers chain setters and finish with
 * build(), which goes through the protected constructor.
 */
public static TeamPlayersVOBuilder<?, ?> builder() {
return new TeamPlayersVOBuilderImpl();
}
/**
 * C is the product type and B is the builder's own type, so every setter returns B through self()
 * and a chain can mix BaseVO's setters with these without losing the specific builder type.
 */
public static abstract class TeamPlayersVOBuilder<C extends TeamPlayersVO,
B extends TeamPlayersVOBuilder<C, B>>
extends BaseVO.BaseVOBuilder<C, B> {
private Integer hasPaid;
private String teamId;
private String userId;
private String phone;
private String nickName;
private String headImgUrl;
private String orderId;
public B hasPaid(final Integer hasPaid) {
this.hasPaid = hasPaid;
return self();
}
public B headImgUrl(final String headImgUrl) {
this.headImgUrl = headImgUrl;
return self();
}
public B nickName(final String nickName) {
this.nickName = nickName;
return self();
}
public B orderId(final String orderId) {
this.orderId = orderId;
return self();
}
public B phone(final String phone) {
this.phone = phone;
return self();
}
public B teamId(final String teamId) {
this.teamId = teamId;
return self();
}
public B userId(final String userId) {
this.userId = userId;
return self();
}
@Override
public abstract C build();
@Override
protected abstract B self();
@Override
public String toString() {
return "TeamPlayersVO.TeamPlayersVOBuilder(super=" + super.toString()
+ ", hasPaid=" + this.hasPaid + ", teamId=" + this.teamId
+ ", userId=" + this.userId + ", phone=" + this.phone
+ ", nickName=" + this.nickName + ", headImgUrl="
+ this.headImgUrl + ", orderId=" + this.orderId + ")";
}
}
/**
 * Closes the generic recursion: self() returns this, and build() hands this builder to the
 * protected constructor, giving a new object on every call.
 */
private static final class TeamPlayersVOBuilderImpl
extends TeamPlayersVOBuilder<TeamPlayersVO, TeamPlayersVOBuilderImpl> {
@Override
protected TeamPlayersVOBuilderImpl self() {
return this;
}
@Override
public TeamPlayersVO build() {
return new TeamPlayersVO(this);
}
}
/**
 * Sets only the seven local fields; super() is called implicitly, so BaseVO's part is whatever its
 * no-argument constructor leaves.
 */
public TeamPlayersVO(final Integer hasPaid, final String teamId,
final String userId, final String phone,
final String nickName, final String headImgUrl,
final String orderId) {
this.hasPaid = hasPaid;
this.teamId = teamId;
this.userId = userId;
this.phone = phone;
this.nickName = nickName;
this.headImgUrl = headImgUrl;
this.orderId = orderId;
}
}
