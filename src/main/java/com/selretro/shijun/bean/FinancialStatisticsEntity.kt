/*
 * Holds a tree of nested value holders under one nullable data property, on top of whatever
 * BaseResult carries. Every class in the tree implements Serializable, and every leaf is a
 * nullable String, so amounts, including each sum, stay as text and nothing here computes or
 * checks them. Instances come from no-argument constructors and are filled by assigning
 * properties; any property never assigned stays null.
 */
package com.selretro.shijun.bean

import java.io.Serializable

class FinancialStatisticsEntity : BaseResult(), Serializable {

    /**
     * Null until assigned, so readers must handle an instance whose data block is missing.
     */
    var data: DataBean? = null

    /**
     * Each nested type implements Serializable because Java serialization of this object throws
     * NotSerializableException on any non-null field whose class does not.
     */
    class DataBean : Serializable {

        var cwyer: String? = null
        var sum: String? = null
        var cwadd: String? = null
        var cwks: CwksBean? = null
        var cwzc: CwzcBean? = null

        class CwksBean : Serializable {

            var zc_gz: String? = null
            var zc_bxfk: String? = null
            var zc_jjfk: String? = null
            var zc_gyfk: String? = null
            var zc_bm: String? = null
            var sum: String? = null
        }

        /**
         * Has the same six String fields as CwksBean plus zc_fpfk, its only non-String child; the
         * two are separate types, so neither can be assigned to the other.
         */
        class CwzcBean : Serializable {

            var zc_gz: String? = null
            var zc_bxfk: String? = null
            var zc_jjfk: String? = null
            var zc_gyfk: String? = null
            var zc_bm: String? = null
            var zc_fpfk: ZcFpfkBean? = null
            var sum: String? = null

            class ZcFpfkBean : Serializable {

                var money: String? = null
                /**
                 * PpBean and ZpBean share the ValueAddressTax field set (sum, tax1 to tax7) but
                 * differ in ValueAddedTax: the X variant has chu and sum, ZpBean's adds jin.
                 */
                var pp: PpBean? = null
                var zp: ZpBean? = null
                var total_value: TotalValueBean? = null
                var total_value1: TotalValue1Bean? = null

                class PpBean : Serializable {

                    var value_added_tax: ValueAddedTaxBeanX? = null
                    var value_address_tax: ValueAddressTaxBeanX? = null

                    class ValueAddedTaxBeanX : Serializable {

                        var chu: String? = null
                        var sum: String? = null
                    }

                    class ValueAddressTaxBeanX : Serializable {

                        var sum: String? = null
                        var tax1: String? = null
                        var tax2: String? = null
                        var tax3: String? = null
                        var tax4: String? = null
                        var tax5: String? = null
                        var tax6: String? = null
                        var tax7: String? = null
                    }
                }

                class ZpBean : Serializable {

                    var value_added_tax: ValueAddedTaxBean? = null
                    var value_address_tax: ValueAddressTaxBean? = null

                    class ValueAddedTaxBean : Serializable {

                        var sum: String? = null
                        var jin: String? = null
                        var chu: String? = null
                    }

                    class ValueAddressTaxBean : Serializable {

                        var sum: String? = null
                        var tax1: String? = null
                        var tax2: String? = null
                        var tax3: String? = null
                        var tax4: String? = null
                        var tax5: String? = null
                        var tax6: String? = null
                        var tax7: String? = null
                    }
                }

                class TotalValueBean : Serializable {

                    var sum: String? = null
                    var z: String? = null
                    var p: String? = null
                }

                /**
                 * Same fields as TotalValueBean but a separate type, so copying between
                 * total_value and total_value1 needs field-by-field assignment.
                 */
                class TotalValue1Bean : Serializable {

                    var sum: String? = null
                    var z: String? = null
                    var p: String? = null
                }
            }
        }
    }
}
