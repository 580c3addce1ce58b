/*
 * Carries one record between layers as a flat set of nullable fields: a yes/no state, a name and
 * id, a type, tags, a default image, store and user ids, a duration, player-count bounds, a
 * synopsis and male/female player counts. Lombok supplies the getters, the builder and both
 * constructors, while the setters, toString, equals and hashCode are written out here. Equality
 * and hashing both start from BaseDTO's result and then fold in this class's fields in the same
 * order, so the two stay consistent. Nothing in the class checks ranges or relations between
 * fields; any combination of values, including all nulls, is accepted.
 */
package com.obratix.model.dto;

import com.obratix.model.base.BaseDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;

@SuperBuilder
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "想玩表数据传输对象")
public class WantPlayDTO extends BaseDTO implements Serializable {

        /**
         * The API model documents 0 as no and 1 as yes, but the field is an Integer, so null or
         * any other number is stored without complaint.
         */
        @ApiModelProperty(value = "想玩状态", example = "想玩状态0否1是")
        private Integer state;

        @ApiModelProperty(value = "想玩名称", example = "想玩名称")
        private String wantName;

        @ApiModelProperty(value = "想玩id", example = "想玩id")
        private String wantId;

        @ApiModelProperty(value = "想玩类型", example = "想玩类型")
        private Integer wantType;

        @ApiModelProperty(value = "标签", example = "标签")
        private String wantTags;

        @ApiModelProperty(value = "默认图片", example = "默认图片")
        private String defaultImg;

        @ApiModelProperty(value = "店铺id", example = "店铺id")
        private String storeId;

        @ApiModelProperty(value = "用户id", example = "用户id")
        private String userId;

        @ApiModelProperty(value = "时长", example = "时长")
        private Integer duration;

        /**
         * Nothing here keeps minPlayerNum at or below maxPlayerNum; a caller that needs that
         * ordering must check it itself.
         */
        @ApiModelProperty(value = "最小人数", example = "最小人数")
        private Integer minPlayerNum;

        @ApiModelProperty(value = "最大人数", example = "最大人数")
        private Integer maxPlayerNum;

        @ApiModelProperty(value = "剧情简述", example = "剧情简述")
        private String synopsis;

        /**
         * The male and female counts are independent of the min/max bounds; their sum is not
         * compared with either.
         */
        @ApiModelProperty(value = "男玩家人数", example = "男玩家人数")
        private Integer malePlayerNum;

        @ApiModelProperty(value = "女玩家人数", example = "女玩家人数")
        private Integer femalePlayerNum;

    /**
     * Each setter is a bare assignment with no validation, so null clears the field and any value,
     * including a negative number, is accepted.
     */
    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFemalePlayerNum(Integer femalePlayerNum) {
        this.femalePlayerNum = femalePlayerNum;
    }

    public void setMalePlayerNum(Integer malePlayerNum) {
        this.malePlayerNum = malePlayerNum;
    }

    public void setMaxPlayerNum(Integer maxPlayerNum) {
        this.maxPlayerNum = maxPlayerNum;
    }

    public void setMinPlayerNum(Integer minPlayerNum) {
        this.minPlayerNum = minPlayerNum;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWantId(String wantId) {
        this.wantId = wantId;
    }

    public void setWantName(String wantName) {
        this.wantName = wantName;
    }

    public void setWantTags(String wantTags) {
        this.wantTags = wantTags;
    }

    public void setWantType(Integer wantType) {
        this.wantType = wantType;
    }

    /**
     * Only this class's fields are printed; inherited BaseDTO state does not appear. Fields are
     * read through the getters, so a subclass that overrides a getter changes what is printed.
     */
    @Override
    public String toString() {
        return "WantPlayDTO(state=" + this.getState() + ", wantName=" + this.getWantName() + ", wantId=" + this.getWantId() + ", wantType=" + this.getWantType() + ", wantTags=" + this.getWantTags() + ", defaultImg=" + this.getDefaultImg() + ", storeId=" + this.getStoreId() + ", userId=" + this.getUserId() + ", duration=" + this.getDuration() + ", minPlayerNum=" + this.getMinPlayerNum() + ", maxPlayerNum=" + this.getMaxPlayerNum() + ", synopsis=" + this.getSynopsis() + ", malePlayerNum=" + this.getMalePlayerNum() + ", femalePlayerNum=" + this.getFemalePlayerNum() + ")";
    }

    /**
     * equals calls canEqual on the other object, so a subclass that overrides this to reject
     * WantPlayDTO makes equality fail in both directions and keeps it symmetric.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof WantPlayDTO;
    }

    /**
     * The checks run cheapest first: identity, type, canEqual and the inherited comparison, and
     * only then the fields. Each field comparison treats two nulls as equal and a null against a
     * non-null as different, so two freshly built empty objects compare equal whenever the BaseDTO
     * comparison also passes.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WantPlayDTO)) return false;
        final WantPlayDTO other = (WantPlayDTO) o;
        if (!other.canEqual(this)) return false;
        // If the inherited comparison fails, false is returned before any of this class's fields
        // are compared.
        if (!super.equals(o)) return false;
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        final Object this$wantName = this.getWantName();
        final Object other$wantName = other.getWantName();
        if (this$wantName == null ? other$wantName != null : !this$wantName.equals(other$wantName)) return false;
        final Object this$wantId = this.getWantId();
        final Object other$wantId = other.getWantId();
        if (this$wantId == null ? other$wantId != null : !this$wantId.equals(other$wantId)) return false;
        final Object this$wantType = this.getWantType();
        final Object other$wantType = other.getWantType();
        if (this$wantType == null ? other$wantType != null : !this$wantType.equals(other$wantType)) return false;
        final Object this$wantTags = this.getWantTags();
        final Object other$wantTags = other.getWantTags();
        if (this$wantTags == null ? other$wantTags != null : !this$wantTags.equals(other$wantTags)) return false;
        final Object this$defaultImg = this.getDefaultImg();
        final Object other$defaultImg = other.getDefaultImg();
        if (this$defaultImg == null ? other$defaultImg != null : !this$defaultImg.equals(other$defaultImg))
            return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$duration = this.getDuration();
        final Object other$duration = other.getDuration();
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration)) return false;
        final Object this$minPlayerNum = this.getMinPlayerNum();
        final Object other$minPlayerNum = other.getMinPlayerNum();
        if (this$minPlayerNum == null ? other$minPlayerNum != null : !this$minPlayerNum.equals(other$minPlayerNum))
            return false;
        final Object this$maxPlayerNum = this.getMaxPlayerNum();
        final Object other$maxPlayerNum = other.getMaxPlayerNum();
        if (this$maxPlayerNum == null ? other$maxPlayerNum != null : !this$maxPlayerNum.equals(other$maxPlayerNum))
            return false;
        final Object this$synopsis = this.getSynopsis();
        final Object other$synopsis = other.getSynopsis();
        if (this$synopsis == null ? other$synopsis != null : !this$synopsis.equals(other$synopsis)) return false;
        final Object this$malePlayerNum = this.getMalePlayerNum();
        final Object other$malePlayerNum = other.getMalePlayerNum();
        if (this$malePlayerNum == null ? other$malePlayerNum != null : !this$malePlayerNum.equals(other$malePlayerNum))
            return false;
        final Object this$femalePlayerNum = this.getFemalePlayerNum();
        final Object other$femalePlayerNum = other.getFemalePlayerNum();
        if (this$femalePlayerNum == null ? other$femalePlayerNum != null : !this$femalePlayerNum.equals(other$femalePlayerNum))
            return false;
        return true;
    }

    /**
     * The hash starts from BaseDTO's hash and folds in each field as result * 59 + fieldHash,
     * where a null field contributes 43. For example, from a running value r, a state of 1 gives r
     * * 59 + 1 and a null state gives r * 59 + 43. Int overflow simply wraps around, which is
     * harmless for hashing.
     */
    @Override
    public int hashCode() {
        // The fields are folded in the same order that equals compares them. Any field added to or
        // removed from equals must be changed here as well, or equal objects could end up with
        // different hashes.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        final Object $wantName = this.getWantName();
        result = result * PRIME + ($wantName == null ? 43 : $wantName.hashCode());
        final Object $wantId = this.getWantId();
        result = result * PRIME + ($wantId == null ? 43 : $wantId.hashCode());
        final Object $wantType = this.getWantType();
        result = result * PRIME + ($wantType == null ? 43 : $wantType.hashCode());
        final Object $wantTags = this.getWantTags();
        result = result * PRIME + ($wantTags == null ? 43 : $wantTags.hashCode());
        final Object $defaultImg = this.getDefaultImg();
        result = result * PRIME + ($defaultImg == null ? 43 : $defaultImg.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $duration = this.getDuration();
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        final Object $minPlayerNum = this.getMinPlayerNum();
        result = result * PRIME + ($minPlayerNum == null ? 43 : $minPlayerNum.hashCode());
        final Object $maxPlayerNum = this.getMaxPlayerNum();
        result = result * PRIME + ($maxPlayerNum == null ? 43 : $maxPlayerNum.hashCode());
        final Object $synopsis = this.getSynopsis();
        result = result * PRIME + ($synopsis == null ? 43 : $synopsis.hashCode());
        final Object $malePlayerNum = this.getMalePlayerNum();
        result = result * PRIME + ($malePlayerNum == null ? 43 : $malePlayerNum.hashCode());
        final Object $femalePlayerNum = this.getFemalePlayerNum();
        result = result * PRIME + ($femalePlayerNum == null ? 43 : $femalePlayerNum.hashCode());
        return result;
    }
}
