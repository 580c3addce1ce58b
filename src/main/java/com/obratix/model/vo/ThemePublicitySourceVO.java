/*
 * A serializable value object that describes one media resource tied to a theme: a theme id, an
 * access URL, an integer type code and a pending-record id, on top of BaseVO's state. Instances
 * come from the no-argument constructor plus setters, the four-argument constructor, or the fluent
 * builder, which passes through the protected constructor. equals and hashCode both include
 * BaseVO's result and all four fields.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("主题宣传资源表前端展示对象")
public class ThemePublicitySourceVO extends BaseVO implements Serializable {
@ApiModelProperty("")
private String themeId;
@ApiModelProperty("资源访问路径")
private String sourceUrl;
/**
 * Nothing here checks the value; any Integer, including null, is accepted.
 */
@ApiModelProperty("0图片，视频")
private Integer sourceType;
@ApiModelProperty("审核纪录id")
private String pendingId;
/**
 * Setters chained on the returned builder fill the four local fields and BaseVO's fields, and
 * build() turns them into a new instance.
 */
public static ThemePublicitySourceVO.ThemePublicitySourceVOBuilder<?, ?> builder() {
return new ThemePublicitySourceVO.ThemePublicitySourceVOBuilderImpl();
}
public String getThemeId() {
return this.themeId;
}
public String getSourceUrl() {
return this.sourceUrl;
}
public Integer getSourceType() {
return this.sourceType;
}
public String getPendingId() {
return this.pendingId;
}
/**
 * Equality needs mutual acceptance through canEqual, agreement from BaseVO's equals, and a
 * pairwise match of all four fields, where null equals only null.
 */
@Override
public boolean equals(final Object o) {
if (o == this) {
return true;
}
if (!(o instanceof ThemePublicitySourceVO)) {
return false;
}
final ThemePublicitySourceVO other = (ThemePublicitySourceVO) o;
// The other side's canEqual is asked so that a subclass narrowing it cannot be equal to this type
// in only one direction.
if (!other.canEqual(this)) {
return false;
}
if (!super.equals(o)) {
return false;
}
final Object this$themeId = this.getThemeId();
final Object other$themeId = other.getThemeId();
if (this$themeId == null ? other$themeId != null
: !this$themeId.equals(other$themeId)) {
return false;
}
final Object this$sourceUrl = this.getSourceUrl();
final Object other$sourceUrl = other.getSourceUrl();
if (this$sourceUrl == null ? other$sourceUrl != null
: !this$sourceUrl.equals(other$sourceUrl)) {
return false;
}
final Object this$sourceType = this.getSourceType();
final Object other$sourceType = other.getSourceType();
if (this$sourceType == null ? other$sourceType != null
: !this$sourceType.equals(other$sourceType)) {
return false;
}
final Object this$pendingId = this.getPendingId();
final Object other$pendingId = other.getPendingId();
if (this$pendingId == null ? other$pendingId != null
: !this$pendingId.equals(other$pendingId)) {
return false;
}
return true;
}
@Override
protected boolean canEqual(final Object other) {
return other instanceof ThemePublicitySourceVO;
}
@Override
public int hashCode() {
final int PRIME = 59;
int result = super.hashCode();
final Object $themeId = this.getThemeId();
result = result * PRIME + ($themeId == null ? 43 : $themeId.hashCode());
final Object $sourceUrl = this.getSourceUrl();
result = result * PRIME + ($sourceUrl == null ? 43 : $sourceUrl.hashCode());
final Object $sourceType = this.getSourceType();
result = result * PRIME + ($sourceType == null ? 43 : $sourceType.hashCode());
final Object $pendingId = this.getPendingId();
result = result * PRIME + ($pendingId == null ? 43 : $pendingId.hashCode());
return result;
}
public void setPendingId(final String pendingId) {
this.pendingId = pendingId;
}
public void setSourceType(final Integer sourceType) {
this.sourceType = sourceType;
}
public void setSourceUrl(final String sourceUrl) {
this.sourceUrl = sourceUrl;
}
public void setThemeId(final String themeId) {
this.themeId = themeId;
}
@Override
public String toString() {
return "ThemePublicitySourceVO(themeId=" + this.getThemeId()
+ ", sourceUrl=" + this.getSourceUrl()
+ ", sourceType=" + this.getSourceType()
+ ", pendingId=" + this.getPendingId() + ")";
}
public ThemePublicitySourceVO() {
}
/**
 * BaseVO is filled from the same builder first, then the local fields are copied unchecked.
 */
protected ThemePublicitySourceVO(
final ThemePublicitySourceVOBuilder<?, ?> b) {
super(b);
this.themeId = b.themeId;
this.sourceUrl = b.sourceUrl;
this.sourceType = b.sourceType;
this.pendingId = b.pendingId;
}
/**
 * The self-referencing B lets each setter return the concrete builder through self(), keeping
 * chains typed across BaseVO's setters and these.
 */
public static abstract class ThemePublicitySourceVOBuilder<C extends ThemePublicitySourceVO,
B extends ThemePublicitySourceVOBuilder<C, B>>
extends BaseVO.BaseVOBuilder<C, B> {
private String themeId;
private String sourceUrl;
private Integer sourceType;
private String pendingId;
public B pendingId(final String pendingId) {
this.pendingId = pendingId;
return self();
}
public B sourceType(final Integer sourceType) {
this.sourceType = sourceType;
return self();
}
public B sourceUrl(final String sourceUrl) {
this.sourceUrl = sourceUrl;
return self();
}
public B themeId(final String themeId) {
this.themeId = themeId;
return self();
}
@Override
public abstract C build();
@Override
protected abstract B self();
@Override
public String toString() {
return "ThemePublicitySourceVO.ThemePublicitySourceVOBuilder(super=" + super.toString()
+ ", themeId=" + this.themeId
+ ", sourceUrl=" + this.sourceUrl
+ ", sourceType=" + this.sourceType
+ ", pendingId=" + this.pendingId + ")";
}
}
/**
 * Supplies the two abstract hooks: self() returns this, and build() creates a fresh instance from
 * the builder's current values.
 */
private static final class ThemePublicitySourceVOBuilderImpl
extends ThemePublicitySourceVOBuilder<
ThemePublicitySourceVO,
ThemePublicitySourceVOBuilderImpl> {
@Override
protected ThemePublicitySourceVOBuilderImpl self() {
return this;
}
@Override
public ThemePublicitySourceVO build() {
return new ThemePublicitySourceVO(this);
}
}
/**
 * Assigns only the four local fields; BaseVO is set up by its implicit no-argument constructor.
 */
public ThemePublicitySourceVO(final String themeId,
final String sourceUrl,
final Integer sourceType,
final String pendingId) {
this.themeId = themeId;
this.sourceUrl = sourceUrl;
this.sourceType = sourceType;
this.pendingId = pendingId;
}
}
