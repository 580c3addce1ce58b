/*
 * Client-facing group booking that brings together several kinds of data: goods data (goodsId,
 * goodsName, imgUrl, tags), store data (storeId, storeAddress) and one schedule slot (scheduleId,
 * theDate, and startTime and endTime as strings). It adds a price, a player-count range and a chat
 * group id. teamPlayers carries TeamPlayers entity objects directly.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;
import com.obratix.model.entity.TeamPlayers;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "车队前端展示对象")
public class TeamVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "商品id")
    private String goodsId;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "图片")
    private String imgUrl;

    @ApiModelProperty(value = "标签")
    private String tags;

    @ApiModelProperty(value = "车队类型")
    private Integer teamType;

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "店铺地址")
    private String storeAddress;

    @ApiModelProperty(value = "排期id")
    private String scheduleId;

    @ApiModelProperty(value = "日期")
    private Date theDate;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    /**
     * playerMinNum and playerMaxNum are not checked against each other or against the size of
     * teamPlayers in this class.
     */
    @ApiModelProperty(value = "最少人数")
    private Integer playerMinNum;

    @ApiModelProperty(value = "最多人数")
    private Integer playerMaxNum;

    @ApiModelProperty(value = "群聊id")
    private String imHomeId;

    @ApiModelProperty(value = "队伍玩家")
    private List<TeamPlayers> teamPlayers;
}
