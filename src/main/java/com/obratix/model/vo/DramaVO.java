/*
 * Describes a drama (script) listing as one data object that is both mapped to the relational
 * table tab_drama and indexed in the Elasticsearch index "drama". @Data supplies the getters and
 * setters. @SuperBuilder and the two constructors build instances. Because createIndex is false,
 * Spring Data does not create the index, so the "drama" index and its field mappings must already
 * exist. toString, equals and hashCode are written out by hand. equals and hashCode cover the same
 * 23 fields, read through their getters, so they stay consistent. Both also defer to BaseVO for
 * the inherited fields.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;
import com.obratix.model.common.GeoPoint;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import org.springframework.data.annotation.Transient;
import org.springframework.data.elasticsearch.annotations.Document;
import org.springframework.data.elasticsearch.annotations.GeoPointField;

/**
 * <p>
 * 剧本表前端展示对象
 * </p>
 */
@Data
@SuperBuilder
@ApiModel(value="剧本表前端展示对象")
@Table(name="tab_drama")
@NoArgsConstructor
@AllArgsConstructor
@Document(indexName = "drama",createIndex = false)
public class DramaVO extends BaseVO implements Serializable {

    @ApiModelProperty(value="剧本名称")
    private String dramaName;

    /**
     * Per its annotation, this is a copy of the name kept for tokenized full-text search and is
     * not for display. Nothing in this class derives it from dramaName, so whoever fills the
     * object must set both fields.
     */
    @ApiModelProperty(value="剧本名称(分词字段,不作前端展示使用)")
    private String drama_name_text;

    @ApiModelProperty(value="剧本简介")
    private String introduction;

    @ApiModelProperty(value="剧本标签")
    private String tags;

    @ApiModelProperty(value="剧本类型")
    private String category;

    /**
     * The male and female counts are stored separately from playersNum, and this class never
     * checks that they add up to it.
     */
    @ApiModelProperty(value="男玩家人数")
    private Integer malePlayerNum;

    @ApiModelProperty(value="女玩家人数")
    private Integer femalePlayerNum;

    @ApiModelProperty(value="玩家数量")
    private Integer playersNum;

    /**
     * Measured in minutes, so 90 means one and a half hours.
     */
    @ApiModelProperty(value="剧本时长，单位分钟")
    private Integer duration;

    /**
     * Labelled as the lowest price. This class never computes it from workDayPrice or
     * weekendPrice, so it is set independently of them.
     */
    @ApiModelProperty(value="最低价格")
    private BigDecimal price;

    @ApiModelProperty(value="店家id")
    private String storeId;

    @ApiModelProperty(value="审核id")
    @Transient
    private String pendingId;

    /**
     * A null list and an empty list are treated as different values by equals and hashCode below.
     */
    @ApiModelProperty(value="宣传图")
    private List<String> publicitySourceList;

    @ApiModelProperty(value="角色图")
    private List<String> roleSourceList;

    @ApiModelProperty(value="剧情简介")
    private String synopsis;

    @ApiModelProperty(value="预定须知")
    private String purchaseNote;

    @ApiModelProperty(value="游玩须知")
    private String playNote;

    @ApiModelProperty(value="默认图片")
    private String defaultImg;

    @ApiModelProperty(value="交易数量")
    private Integer salesVolume;

    @ApiModelProperty(value="点赞数量")
    private Integer supportNum;

    @ApiModelProperty(value="地址")
    @GeoPointField
    private GeoPoint location;

    /**
     * BigDecimal equality depends on scale, so 100.0 and 100.00 make two otherwise identical
     * objects unequal.
     */
    @ApiModelProperty(value="工作日价格")
    private BigDecimal workDayPrice;

    @ApiModelProperty(value="周末价格")
    private BigDecimal weekendPrice;

    /**
     * Only this class's 23 fields are printed; no BaseVO values appear because super.toString() is
     * never called. Lists and location print through their own toString, and the transient
     * pendingId is included.
     */
    @Override
    public String toString() {
        return "DramaVO(dramaName=" + this.getDramaName() + ", drama_name_text=" + this.getDrama_name_text() + ", introduction=" + this.getIntroduction() + ", tags=" + this.getTags() + ", category=" + this.getCategory() + ", malePlayerNum=" + this.getMalePlayerNum() + ", femalePlayerNum=" + this.getFemalePlayerNum() + ", playersNum=" + this.getPlayersNum() + ", duration=" + this.getDuration() + ", price=" + this.getPrice() + ", storeId=" + this.getStoreId() + ", pendingId=" + this.getPendingId() + ", publicitySourceList=" + this.getPublicitySourceList() + ", roleSourceList=" + this.getRoleSourceList() + ", synopsis=" + this.getSynopsis() + ", purchaseNote=" + this.getPurchaseNote() + ", playNote=" + this.getPlayNote() + ", defaultImg=" + this.getDefaultImg() + ", salesVolume=" + this.getSalesVolume() + ", supportNum=" + this.getSupportNum() + ", location=" + this.getLocation() + ", workDayPrice=" + this.getWorkDayPrice() + ", weekendPrice=" + this.getWeekendPrice() + ")";
    }

    /**
     * Returns true for any DramaVO, including subclasses. equals asks the other object, so a
     * subclass that narrows this check stops a parent instance from equalling it.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof DramaVO;
    }

    /**
     * Runs a chain of field checks that returns false at the first mismatch. Fields are read
     * through getters, so a subclass overriding a getter changes the comparison.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DramaVO)) return false;
        final DramaVO other = (DramaVO) o;
        // Calling canEqual on the other object rather than on this one keeps equality symmetric
        // when one side is a subclass.
        if (!other.canEqual(this)) return false;
        // Any inherited fields must also match, because equality is decided by BaseVO's equals as
        // well.
        if (!super.equals(o)) return false;
        final Object this$dramaName = this.getDramaName();
        final Object other$dramaName = other.getDramaName();
        // Two nulls count as equal, while null against a value does not, and the same pattern
        // repeats for every field below.
        if (this$dramaName == null ? other$dramaName != null : !this$dramaName.equals(other$dramaName)) return false;
        final Object this$drama_name_text = this.getDrama_name_text();
        final Object other$drama_name_text = other.getDrama_name_text();
        if (this$drama_name_text == null ? other$drama_name_text != null : !this$drama_name_text.equals(other$drama_name_text))
            return false;
        final Object this$introduction = this.getIntroduction();
        final Object other$introduction = other.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction))
            return false;
        final Object this$tags = this.getTags();
        final Object other$tags = other.getTags();
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$malePlayerNum = this.getMalePlayerNum();
        final Object other$malePlayerNum = other.getMalePlayerNum();
        if (this$malePlayerNum == null ? other$malePlayerNum != null : !this$malePlayerNum.equals(other$malePlayerNum))
            return false;
        final Object this$femalePlayerNum = this.getFemalePlayerNum();
        final Object other$femalePlayerNum = other.getFemalePlayerNum();
        if (this$femalePlayerNum == null ? other$femalePlayerNum != null : !this$femalePlayerNum.equals(other$femalePlayerNum))
            return false;
        final Object this$playersNum = this.getPlayersNum();
        final Object other$playersNum = other.getPlayersNum();
        if (this$playersNum == null ? other$playersNum != null : !this$playersNum.equals(other$playersNum))
            return false;
        final Object this$duration = this.getDuration();
        final Object other$duration = other.getDuration();
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // The comparison uses BigDecimal.equals, so new BigDecimal("10.0") and new
        // BigDecimal("10.00") differ here even though compareTo returns 0.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$pendingId = this.getPendingId();
        final Object other$pendingId = other.getPendingId();
        // Because pendingId is compared, a copy read back from the index with pendingId null is
        // unequal to the same object whose pendingId was set.
        if (this$pendingId == null ? other$pendingId != null : !this$pendingId.equals(other$pendingId)) return false;
        final Object this$publicitySourceList = this.getPublicitySourceList();
        final Object other$publicitySourceList = other.getPublicitySourceList();
        // The comparison uses List.equals, so the same images in a different order make the
        // objects unequal.
        if (this$publicitySourceList == null ? other$publicitySourceList != null : !this$publicitySourceList.equals(other$publicitySourceList))
            return false;
        final Object this$roleSourceList = this.getRoleSourceList();
        final Object other$roleSourceList = other.getRoleSourceList();
        if (this$roleSourceList == null ? other$roleSourceList != null : !this$roleSourceList.equals(other$roleSourceList))
            return false;
        final Object this$synopsis = this.getSynopsis();
        final Object other$synopsis = other.getSynopsis();
        if (this$synopsis == null ? other$synopsis != null : !this$synopsis.equals(other$synopsis)) return false;
        final Object this$purchaseNote = this.getPurchaseNote();
        final Object other$purchaseNote = other.getPurchaseNote();
        if (this$purchaseNote == null ? other$purchaseNote != null : !this$purchaseNote.equals(other$purchaseNote))
            return false;
        final Object this$playNote = this.getPlayNote();
        final Object other$playNote = other.getPlayNote();
        if (this$playNote == null ? other$playNote != null : !this$playNote.equals(other$playNote)) return false;
        final Object this$defaultImg = this.getDefaultImg();
        final Object other$defaultImg = other.getDefaultImg();
        if (this$defaultImg == null ? other$defaultImg != null : !this$defaultImg.equals(other$defaultImg))
            return false;
        final Object this$salesVolume = this.getSalesVolume();
        final Object other$salesVolume = other.getSalesVolume();
        if (this$salesVolume == null ? other$salesVolume != null : !this$salesVolume.equals(other$salesVolume))
            return false;
        final Object this$supportNum = this.getSupportNum();
        final Object other$supportNum = other.getSupportNum();
        if (this$supportNum == null ? other$supportNum != null : !this$supportNum.equals(other$supportNum))
            return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        // The check defers to GeoPoint's own equals, so coordinates compare however that class
        // defines it.
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$workDayPrice = this.getWorkDayPrice();
        final Object other$workDayPrice = other.getWorkDayPrice();
        if (this$workDayPrice == null ? other$workDayPrice != null : !this$workDayPrice.equals(other$workDayPrice))
            return false;
        final Object this$weekendPrice = this.getWeekendPrice();
        final Object other$weekendPrice = other.getWeekendPrice();
        if (this$weekendPrice == null ? other$weekendPrice != null : !this$weekendPrice.equals(other$weekendPrice))
            return false;
        // Reached only after the parent check and all 23 field checks pass.
        return true;
    }

    /**
     * Combines the parent hash with each field in the same order equals compares them. Any two
     * objects that equals accepts therefore get the same hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash. A null field
        // adds 43 instead, so null and zero-hash values still shift the result.
        final int PRIME = 59;
        // The hash is seeded with the parent's value. For example, if super.hashCode() returns 1
        // and dramaName is null, the next line gives 1*59+43=102.
        int result = super.hashCode();
        final Object $dramaName = this.getDramaName();
        result = result * PRIME + ($dramaName == null ? 43 : $dramaName.hashCode());
        final Object $drama_name_text = this.getDrama_name_text();
        // Continuing that example, drama_name_text "a" (hash 97) gives 102*59+97=6115.
        result = result * PRIME + ($drama_name_text == null ? 43 : $drama_name_text.hashCode());
        final Object $introduction = this.getIntroduction();
        result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
        final Object $tags = this.getTags();
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $malePlayerNum = this.getMalePlayerNum();
        result = result * PRIME + ($malePlayerNum == null ? 43 : $malePlayerNum.hashCode());
        final Object $femalePlayerNum = this.getFemalePlayerNum();
        result = result * PRIME + ($femalePlayerNum == null ? 43 : $femalePlayerNum.hashCode());
        final Object $playersNum = this.getPlayersNum();
        result = result * PRIME + ($playersNum == null ? 43 : $playersNum.hashCode());
        final Object $duration = this.getDuration();
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        final Object $price = this.getPrice();
        // BigDecimal.hashCode depends on scale just as its equals does, so the hash agrees with
        // the price check in equals.
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $pendingId = this.getPendingId();
        result = result * PRIME + ($pendingId == null ? 43 : $pendingId.hashCode());
        final Object $publicitySourceList = this.getPublicitySourceList();
        result = result * PRIME + ($publicitySourceList == null ? 43 : $publicitySourceList.hashCode());
        final Object $roleSourceList = this.getRoleSourceList();
        result = result * PRIME + ($roleSourceList == null ? 43 : $roleSourceList.hashCode());
        final Object $synopsis = this.getSynopsis();
        result = result * PRIME + ($synopsis == null ? 43 : $synopsis.hashCode());
        final Object $purchaseNote = this.getPurchaseNote();
        result = result * PRIME + ($purchaseNote == null ? 43 : $purchaseNote.hashCode());
        final Object $playNote = this.getPlayNote();
        result = result * PRIME + ($playNote == null ? 43 : $playNote.hashCode());
        final Object $defaultImg = this.getDefaultImg();
        result = result * PRIME + ($defaultImg == null ? 43 : $defaultImg.hashCode());
        final Object $salesVolume = this.getSalesVolume();
        result = result * PRIME + ($salesVolume == null ? 43 : $salesVolume.hashCode());
        final Object $supportNum = this.getSupportNum();
        result = result * PRIME + ($supportNum == null ? 43 : $supportNum.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $workDayPrice = this.getWorkDayPrice();
        result = result * PRIME + ($workDayPrice == null ? 43 : $workDayPrice.hashCode());
        final Object $weekendPrice = this.getWeekendPrice();
        result = result * PRIME + ($weekendPrice == null ? 43 : $weekendPrice.hashCode());
        // int overflow from the repeated multiplication wraps silently. The value stays
        // deterministic, which is all hash-based collections need.
        return result;
    }
}
