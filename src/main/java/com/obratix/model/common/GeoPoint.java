/*
 * Plain value holder for one coordinate. Lombok supplies accessors, equality and a two-argument
 * constructor that takes latitude first, then longitude.
 */
package com.obratix.model.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 经纬度坐标，JSON形式为 {"lat":…,"lon":…}
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "经纬度坐标")
public class GeoPoint implements Serializable {

    /**
     * Both fields are primitive doubles, so an unset coordinate reads as 0.0, not null.
     */
    @ApiModelProperty(value = "纬度")
    private double lat;

    @ApiModelProperty(value = "经度")
    private double lon;
}
