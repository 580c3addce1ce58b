/*
 * Client-facing report record: who reported (userId, nickname, phone), what was reported
 * (targetType with targetId and targetName), the reason, and a free-text result. targetType is a
 * bare Integer whose codes this class doesn't define. Pictures are not embedded here; TipOffImgVO
 * refers back to a report by tipOffId instead.
 */
package com.obratix.model.vo;

import com.obratix.model.base.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "举报前端展示对象")
public class TipOffVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户联系方式")
    private String userPhone;

    @ApiModelProperty(value = "举报对象类型")
    private Integer targetType;

    @ApiModelProperty(value = "举报对象id")
    private String targetId;

    @ApiModelProperty(value = "举报对象名称")
    private String targetName;

    @ApiModelProperty(value = "举报原因")
    private String reason;

    @ApiModelProperty(value = "处理结果")
    private String result;
}
