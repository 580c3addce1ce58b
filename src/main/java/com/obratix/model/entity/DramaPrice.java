/*
 * Holds one price record of six BigDecimal prices in three pairs, each pair a workday and a
 * weekend figure, plus a store id string, mapped to the tab_drama_price table. An instance comes
 * from the no-argument constructor followed by setters, from the seven-argument constructor, or
 * from builder(). In the builder path, build() on the concrete builder passes itself to the
 * protected constructor, which lets the base class copy its values before the seven local fields
 * are copied. equals and hashCode first defer to the base class and then cover all seven fields in
 * declaration order, so they must change together when a field is added.
 */
package com.obratix.model.entity;

import com.obratix.model.base.BaseEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * <p>
 * 剧本店价格表
 * </p>
 */
@ApiModel("剧本店价格实体")
@Table(name = "tab_drama_price")
public class DramaPrice extends BaseEntity implements Serializable{

    /**
     * First of three price pairs. All six prices are BigDecimal, so amounts keep exact decimal
     * digits and avoid binary floating-point rounding.
     */
    @ApiModelProperty(value = "城市限定--工作日价格",example= "城市限定--工作日价格")
    @Column(name = "`city_limit_work_day_price`")
    private BigDecimal cityLimitWorkDayPrice;

    @ApiModelProperty(value = "城市限定--周末价格",example= "城市限定--周末价格")
    @Column(name = "`city_limit_weekend_price`")
    private BigDecimal cityLimitWeekendPrice;

    @ApiModelProperty(value = "独家--工作日价格",example= "独家--工作日价格")
    @Column(name = "`sole_work_price`")
    private BigDecimal soleWorkPrice;

    @ApiModelProperty(value = "独家--周末价格",example= "独家--周末价格")
    @Column(name = "`sole_weekend_price`")
    private BigDecimal soleWeekendPrice;

    @ApiModelProperty(value = "盒装--工作日价格",example= "盒装--工作日价格")
    @Column(name = "`boxed_work_price`")
    private BigDecimal boxedWorkPrice;

    @ApiModelProperty(value = "盒装--周末价格",example= "盒装--周末价格")
    @Column(name = "`boxed_weekend_price`")
    private BigDecimal boxedWeekendPrice;

    /**
     * Plain string key for the store. Nothing here checks that it refers to an existing row, and
     * it takes part in equals and hashCode just like the prices.
     */
    @ApiModelProperty(value = "店铺id",example= "店铺id")
    @Column(name = "`store_id`")
    private String storeId;

    /**
     * Setters write straight through with no validation, so null, negative or zero prices are
     * stored as given. Changing any field while the object sits in a HashSet or serves as a
     * HashMap key changes its hash and can strand the entry.
     */
    public void setBoxedWeekendPrice(BigDecimal boxedWeekendPrice) {
        this.boxedWeekendPrice = boxedWeekendPrice;
    }

    public void setBoxedWorkPrice(BigDecimal boxedWorkPrice) {
        this.boxedWorkPrice = boxedWorkPrice;
    }

    public void setCityLimitWeekendPrice(BigDecimal cityLimitWeekendPrice) {
        this.cityLimitWeekendPrice = cityLimitWeekendPrice;
    }

    public void setCityLimitWorkDayPrice(BigDecimal cityLimitWorkDayPrice) {
        this.cityLimitWorkDayPrice = cityLimitWorkDayPrice;
    }

    public void setSoleWeekendPrice(BigDecimal soleWeekendPrice) {
        this.soleWeekendPrice = soleWeekendPrice;
    }

    public void setSoleWorkPrice(BigDecimal soleWorkPrice) {
        this.soleWorkPrice = soleWorkPrice;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Reads the seven fields through the getters. Unlike the builder's toString, it leaves out
     * base-class state.
     */
    public String toString() {
        return "DramaPrice(cityLimitWorkDayPrice=" + this.getCityLimitWorkDayPrice() + ", cityLimitWeekendPrice=" + this.getCityLimitWeekendPrice() + ", soleWorkPrice=" + this.getSoleWorkPrice() + ", soleWeekendPrice=" + this.getSoleWeekendPrice() + ", boxedWorkPrice=" + this.getBoxedWorkPrice() + ", boxedWeekendPrice=" + this.getBoxedWeekendPrice() + ", storeId=" + this.getStoreId() + ")";
    }

    /**
     * No-argument constructor for mappers and setter-based code; every local field starts null.
     */
    public DramaPrice() {
    }

    /**
     * super(b) runs first so the base builder's values land before the local ones. Any price never
     * set on the builder stays null.
     */
    protected DramaPrice(DramaPriceBuilder<?, ?> b) {
        super(b);
        this.cityLimitWorkDayPrice = b.cityLimitWorkDayPrice;
        this.cityLimitWeekendPrice = b.cityLimitWeekendPrice;
        this.soleWorkPrice = b.soleWorkPrice;
        this.soleWeekendPrice = b.soleWeekendPrice;
        this.boxedWorkPrice = b.boxedWorkPrice;
        this.boxedWeekendPrice = b.boxedWeekendPrice;
        this.storeId = b.storeId;
    }

    /**
     * Each call returns a new builder with no shared state. The wildcard type lets callers chain
     * setters and finish with build().
     */
    public static DramaPriceBuilder<?, ?> builder() {
        return new DramaPriceBuilderImpl();
    }

    /**
     * Fills all seven fields in declaration order. The base class is set up only through its
     * implicit no-argument constructor, so no base value comes from these arguments.
     */
    public DramaPrice(final BigDecimal cityLimitWorkDayPrice, final BigDecimal cityLimitWeekendPrice, final BigDecimal soleWorkPrice, final BigDecimal soleWeekendPrice, final BigDecimal boxedWorkPrice, final BigDecimal boxedWeekendPrice, final String storeId) {
        this.cityLimitWorkDayPrice = cityLimitWorkDayPrice;
        this.cityLimitWeekendPrice = cityLimitWeekendPrice;
        this.soleWorkPrice = soleWorkPrice;
        this.soleWeekendPrice = soleWeekendPrice;
        this.boxedWorkPrice = boxedWorkPrice;
        this.boxedWeekendPrice = boxedWeekendPrice;
        this.storeId = storeId;
    }

    /**
     * equals calls this on the other object. A subclass that adds fields can override it to refuse
     * a plain DramaPrice, which keeps equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DramaPrice;
    }

    /**
     * True only when o is a DramaPrice that accepts this object through canEqual, the base equals
     * agrees, and every one of the seven fields matches, with null equal only to null.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DramaPrice)) {
            return false;
        } else {
            final DramaPrice other = (DramaPrice) o;
            // The question goes to the other object, not to this one, so a narrower subclass on
            // either side can veto the match.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // BigDecimal.equals compares scale as well as value. For example, 10.0 and 10.00
                // are unequal here, so prices read back with a different scale make otherwise
                // identical records differ.
                final Object this$cityLimitWorkDayPrice = this.getCityLimitWorkDayPrice();
                final Object other$cityLimitWorkDayPrice = other.getCityLimitWorkDayPrice();
                if (this$cityLimitWorkDayPrice == null) {
                    if (other$cityLimitWorkDayPrice != null) {
                        return false;
                    }
                } else if (!this$cityLimitWorkDayPrice.equals(other$cityLimitWorkDayPrice)) {
                    return false;
                }

                final Object this$cityLimitWeekendPrice = this.getCityLimitWeekendPrice();
                final Object other$cityLimitWeekendPrice = other.getCityLimitWeekendPrice();
                if (this$cityLimitWeekendPrice == null) {
                    if (other$cityLimitWeekendPrice != null) {
                        return false;
                    }
                } else if (!this$cityLimitWeekendPrice.equals(other$cityLimitWeekendPrice)) {
                    return false;
                }

                final Object this$soleWorkPrice = this.getSoleWorkPrice();
                final Object other$soleWorkPrice = other.getSoleWorkPrice();
                if (this$soleWorkPrice == null) {
                    if (other$soleWorkPrice != null) {
                        return false;
                    }
                } else if (!this$soleWorkPrice.equals(other$soleWorkPrice)) {
                    return false;
                }

                final Object this$soleWeekendPrice = this.getSoleWeekendPrice();
                final Object other$soleWeekendPrice = other.getSoleWeekendPrice();
                if (this$soleWeekendPrice == null) {
                    if (other$soleWeekendPrice != null) {
                        return false;
                    }
                } else if (!this$soleWeekendPrice.equals(other$soleWeekendPrice)) {
                    return false;
                }

                final Object this$boxedWorkPrice = this.getBoxedWorkPrice();
                final Object other$boxedWorkPrice = other.getBoxedWorkPrice();
                if (this$boxedWorkPrice == null) {
                    if (other$boxedWorkPrice != null) {
                        return false;
                    }
                } else if (!this$boxedWorkPrice.equals(other$boxedWorkPrice)) {
                    return false;
                }

                final Object this$boxedWeekendPrice = this.getBoxedWeekendPrice();
                final Object other$boxedWeekendPrice = other.getBoxedWeekendPrice();
                if (this$boxedWeekendPrice == null) {
                    if (other$boxedWeekendPrice != null) {
                        return false;
                    }
                } else if (!this$boxedWeekendPrice.equals(other$boxedWeekendPrice)) {
                    return false;
                }

                final Object this$storeId = this.getStoreId();
                final Object other$storeId = other.getStoreId();
                if (this$storeId == null) {
                    if (other$storeId != null) {
                        return false;
                    }
                } else if (!this$storeId.equals(other$storeId)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Starts from the base hash and folds each field in order as result*59 + fieldHash, using 43
     * for null. For example, a base hash of 1 and a null first price give 1*59+43 = 102 before the
     * next field. Overflow simply wraps in int arithmetic, and the scale sensitivity of
     * BigDecimal.hashCode matches equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        final Object $cityLimitWorkDayPrice = this.getCityLimitWorkDayPrice();
        result = result * 59 + ($cityLimitWorkDayPrice == null ? 43 : $cityLimitWorkDayPrice.hashCode());
        final Object $cityLimitWeekendPrice = this.getCityLimitWeekendPrice();
        result = result * 59 + ($cityLimitWeekendPrice == null ? 43 : $cityLimitWeekendPrice.hashCode());
        final Object $soleWorkPrice = this.getSoleWorkPrice();
        result = result * 59 + ($soleWorkPrice == null ? 43 : $soleWorkPrice.hashCode());
        final Object $soleWeekendPrice = this.getSoleWeekendPrice();
        result = result * 59 + ($soleWeekendPrice == null ? 43 : $soleWeekendPrice.hashCode());
        final Object $boxedWorkPrice = this.getBoxedWorkPrice();
        result = result * 59 + ($boxedWorkPrice == null ? 43 : $boxedWorkPrice.hashCode());
        final Object $boxedWeekendPrice = this.getBoxedWeekendPrice();
        result = result * 59 + ($boxedWeekendPrice == null ? 43 : $boxedWeekendPrice.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * 59 + ($storeId == null ? 43 : $storeId.hashCode());
        return result;
    }

    /**
     * Getters hand back the stored references. BigDecimal and String are immutable, so callers
     * cannot alter the entity through them.
     */
    public BigDecimal getCityLimitWorkDayPrice() {
        return this.cityLimitWorkDayPrice;
    }

    public BigDecimal getCityLimitWeekendPrice() {
        return this.cityLimitWeekendPrice;
    }

    public BigDecimal getSoleWorkPrice() {
        return this.soleWorkPrice;
    }

    public BigDecimal getSoleWeekendPrice() {
        return this.soleWeekendPrice;
    }

    public BigDecimal getBoxedWorkPrice() {
        return this.boxedWorkPrice;
    }

    public BigDecimal getBoxedWeekendPrice() {
        return this.boxedWeekendPrice;
    }

    public String getStoreId() {
        return this.storeId;
    }

    /**
     * Only concrete builder. self() returns this so the inherited setters keep this exact type,
     * and build() passes the builder to the protected constructor.
     */
    private static final class DramaPriceBuilderImpl extends DramaPriceBuilder<DramaPrice, DramaPriceBuilderImpl> {

        @Override
        protected DramaPriceBuilderImpl self() {
            return this;
        }

        @Override
        public DramaPrice build() {
            return new DramaPrice(this);
        }
    }

    /**
     * C is the entity type that gets built and B is the builder type each setter returns. This
     * lets a subclass builder chain its own setters after these without casts, and extending the
     * base builder lets base values go into the same chain.
     */
    public abstract static class DramaPriceBuilder<C extends DramaPrice, B extends DramaPriceBuilder<C, B>> extends BaseEntityBuilder<C, B> {

        /**
         * Staged values are copied into an entity only on build(). A reused builder produces
         * entities that share the same references.
         */
        private BigDecimal cityLimitWorkDayPrice;
        private BigDecimal cityLimitWeekendPrice;
        private BigDecimal soleWorkPrice;
        private BigDecimal soleWeekendPrice;
        private BigDecimal boxedWorkPrice;
        private BigDecimal boxedWeekendPrice;
        private String storeId;

        /**
         * Each setter stores its value and returns self() rather than this, so the caller keeps
         * the static type B.
         */
        public B boxedWeekendPrice(BigDecimal boxedWeekendPrice) {
            this.boxedWeekendPrice = boxedWeekendPrice;
            return self();
        }

        public B boxedWorkPrice(BigDecimal boxedWorkPrice) {
            this.boxedWorkPrice = boxedWorkPrice;
            return self();
        }

        public B cityLimitWeekendPrice(BigDecimal cityLimitWeekendPrice) {
            this.cityLimitWeekendPrice = cityLimitWeekendPrice;
            return self();
        }

        public B cityLimitWorkDayPrice(BigDecimal cityLimitWorkDayPrice) {
            this.cityLimitWorkDayPrice = cityLimitWorkDayPrice;
            return self();
        }

        public B soleWeekendPrice(BigDecimal soleWeekendPrice) {
            this.soleWeekendPrice = soleWeekendPrice;
            return self();
        }

        public B soleWorkPrice(BigDecimal soleWorkPrice) {
            this.soleWorkPrice = soleWorkPrice;
            return self();
        }

        public B storeId(String storeId) {
            this.storeId = storeId;
            return self();
        }

        /**
         * The concrete builder implements this to return itself typed as B.
         */
        @Override
        protected abstract B self();

        /**
         * Builds from the values staged at this moment; two calls give two distinct objects with
         * equal fields.
         */
        @Override
        public abstract C build();

        /**
         * Prints super.toString() for the base builder's values first, then the seven staged
         * fields.
         */
        @Override
        public String toString() {
            return "DramaPrice.DramaPriceBuilder(super=" + super.toString() + ", cityLimitWorkDayPrice=" + this.cityLimitWorkDayPrice + ", cityLimitWeekendPrice=" + this.cityLimitWeekendPrice + ", soleWorkPrice=" + this.soleWorkPrice + ", soleWeekendPrice=" + this.soleWeekendPrice + ", boxedWorkPrice=" + this.boxedWorkPrice + ", boxedWeekendPrice=" + this.boxedWeekendPrice + ", storeId=" + this.storeId + ")";
        }
    }
}
