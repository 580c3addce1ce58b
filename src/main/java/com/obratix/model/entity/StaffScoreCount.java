/*
 * Maps one row of tab_staff_score_count: the score tally of one staff member, stored with the
 * staff name and an invitation code.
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
@ApiModel(value = "员工积分统计表")
@Table(name = "tab_staff_score_count")
public class StaffScoreCount extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "员工姓名")
    private String name;

    @ApiModelProperty(value = "邀请码")
    private String invitationCode;

    /**
     * An Integer, so null is distinct from a score of 0; no range is enforced here.
     */
    @ApiModelProperty(value = "积分")
    private Integer score;
}
