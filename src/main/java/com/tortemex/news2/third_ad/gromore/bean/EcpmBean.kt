/*
 * Mutable holder for per-ad bidding details; every String property starts as an empty string but
 * accepts null, and reqBiddingType starts at 0.
 */
package com.tortemex.news2.third_ad.gromore.bean

class EcpmBean {
    var reqBiddingType = 0
    var ecpm: String? = ""
    var channel: String? = ""
    var subChannel: String? = ""
    var slotID: String? = ""
    var customData: String? = ""
    var customSdkName: String? = ""
    var abtestId: String? = ""
    var levelTag: String? = ""
    var requestId: String? = ""
    var scenarioId: String? = ""
    var segmentId: String? = ""
    var subRitType: String? = ""
    var adRitType: String? = ""
    var adnName: String? = ""
}
