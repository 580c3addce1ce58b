/*
 * Transfer object for a feedback entry: the sender's id, nickname and contact, plus the text. The
 * inherited BaseDTO fields also count in equals and hashCode.
 */
package com.obratix.model.dto;

import com.obratix.model.base.BaseDTO;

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
@ApiModel(value = "意见反馈数据传输对象")
public class OpinionDTO extends BaseDTO implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户联系方式")
    private String userPhone;

    /**
     * Images for this entry are carried separately in OpinionImgDTO, linked through opinionId.
     */
    @ApiModelProperty(value = "反馈内容")
    private String content;
}
