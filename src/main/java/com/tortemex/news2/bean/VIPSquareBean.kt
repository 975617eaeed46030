/*
 * Extends BaseBean with a nested serializable tree: data holds the login status, the user's
 * profile, a list of cards and a list of rights. Each card nests member info, rights text and its
 * own product list. Each right carries a link of type Extension. Apart from vip_level, every
 * scalar field is a nullable string, including prices and flag-like values.
 */
package com.tortemex.news2.bean

import com.tortemex.news2.channel.entity.Extension
import java.io.Serializable

class VIPSquareBean : BaseBean() {

    var data: DataBean? = null

    class DataBean : Serializable {
        var login_status: String? = null
        var userinfo: UserinfoBean? = null
        var card_list: List<CardListBean>? = null
        var all_rights: List<AllRightsBean>? = null

        class UserinfoBean : Serializable {
            var userimg: String? = null
            var nickname: String? = null
            var credit_balance: String? = null
            /**
             * The only numeric field in this tree; it reads 0 when absent.
             */
            var vip_level: Int = 0
        }

        class CardListBean : Serializable {
            var card_id: String? = null
            var name: String? = null
            var status: String? = null
            var buy_status: String? = null
            var payment_type: String? = null
            var display_intro: String? = null
            var level_type: String? = null
            var member_info: MemberInfoBean? = null
            var card_rights: List<String>? = null
            /**
             * Products belong to their card, so each card lists its own purchase options.
             */
            var product_list: List<ProductListBean>? = null

            class MemberInfoBean : Serializable {
                var expire_date: String? = null
                var joined_days: String? = null
            }

            class ProductListBean : Serializable {
                var product_id: String? = null
                var name: String? = null
                /**
                 * Prices are strings, so this class does no arithmetic or currency parsing on
                 * them.
                 */
                var price: String? = null
                var original_price: String? = null
                var tips: String? = null
                /**
                 * Kept as a string rather than a boolean, like is_first_free below.
                 */
                var selected: String? = null
                var is_first_free: String? = null
            }
        }

        class AllRightsBean : Serializable {
            var rights_id: String? = null
            var icon: String? = null
            var name: String? = null
            /**
             * Uses an Extension object rather than a plain URL string.
             */
            var link: Extension? = null
        }
    }
}
