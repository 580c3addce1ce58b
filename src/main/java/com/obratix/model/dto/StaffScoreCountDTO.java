/*
 * Transfer object for a staff member's score total: name, invitation code and an Integer score.
 * Equals and hashCode also compare the inherited BaseDTO fields.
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
@ApiModel(value = "员工积分统计数据传输对象")
public class StaffScoreCountDTO extends BaseDTO implements Serializable {

    @ApiModelProperty(value = "员工姓名")
    private String name;

    @ApiModelProperty(value = "邀请码")
    private String invitationCode;

    /**
     * As a boxed Integer, a missing score is null rather than 0.
     */
    @ApiModelProperty(value = "积分")
    private Integer score;
}
