/*
 * Maps one row of tab_theme_publicity_source, a single theme publicity resource addressed by
 * sourceUrl. It has the same shape as StoreSource and differs only in the table it maps to.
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
@ApiModel(value = "主题宣传资源表")
@Table(name = "tab_theme_publicity_source")
public class ThemePublicitySource extends BaseEntity implements Serializable {

    @ApiModelProperty(value = "资源访问路径")
    private String sourceUrl;
}
