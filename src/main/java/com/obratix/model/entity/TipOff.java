/*
 * Maps one row of tab_tip_off, a user's report against some target. It holds the reporter's id,
 * nickname and contact number, the target's type, id and name, the reason and the handling result.
 * TipOffImg rows attach pictures through tipOffId.
 */
package com.obratix.model.entity;

import com.obratix.model.base.BaseEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.io.Serializable;

import javax.persistence.Table;

@EqualsAndHashCode(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "举报表")
@Table(name = "tab_tip_off")
public class TipOff extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "用户id")
    private String userId;

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户联系方式")
    private String userPhone;

    /**
     * The type code says which kind of object targetId refers to; no allowed values are listed
     * here.
     */
    @ApiModelProperty(value = "举报对象类型")
    private Integer targetType;

    @ApiModelProperty(value = "举报对象id")
    private String targetId;

    @ApiModelProperty(value = "举报对象名称")
    private String targetName;

    @ApiModelProperty(value = "举报原因")
    private String reason;

    /**
     * Free text, not a code.
     */
    @ApiModelProperty(value = "处理结果")
    private String result;
}
