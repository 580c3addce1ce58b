/*
 * Maps one row of tab_tip_off_img, one picture of a report linked by tipOffId. Its fields match
 * TipOffImgDTO, and a report with several pictures has one row per picture, all sharing the same
 * tipOffId.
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
@ApiModel(value = "举报图片表")
@Table(name = "tab_tip_off_img")
public class TipOffImg extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "图片地址")
    private String imgUrl;

    @ApiModelProperty(value = "举报id")
    private String tipOffId;
}
