/*
 * Client-facing row of a staff score tally: a staff member's name and invitation code with an
 * Integer score. Lombok supplies the accessors, the builder and equality that also compares
 * BaseVO's fields.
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
@ApiModel(value = "员工积分统计前端展示对象")
public class StaffScoreCountVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "员工姓名")
    private String name;

    @ApiModelProperty(value = "邀请码")
    private String invitationCode;

    @ApiModelProperty(value = "积分")
    private Integer score;
}
