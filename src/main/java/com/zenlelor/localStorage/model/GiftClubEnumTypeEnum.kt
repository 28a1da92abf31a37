/*
 * Maps gift club membership types to two kinds of id: the string id, which fromValue resolves, and
 * a numeric id from getId.
 */
package com.zenlelor.localStorage.model

enum class GiftClubEnumTypeEnum(val value: String) {
    None(""),
    NormalMember("00477923-4d59-470f-858c-15f83d9cb6f9"),
    HalfMember("116e06ff-b150-4bae-8a65-e22ca90362f1"),
    FullMember("22ead826-203a-40d1-9877-56c506b65934"),
    GsmChangedMember("33de9187-db23-4302-bbfe-2a6e1ad057f4"),
    PendentMember("4427b4c1-0ce6-4443-bd6a-074f43b53cc9"),
    KvkkNormalMember("555edfd3-9fd7-424a-ad69-3a7e8fbe3d71"),
    GiftClubPendingApprovalMember("c0e11d1d-4ee7-467c-ad0a-426dbf4b173f");

    /**
     * The numeric ids do not follow declaration order: NormalMember is 8, and no type uses 1 or 7.
     */
    fun getId(): Int {
        return when (this) {
            None -> 0
            NormalMember -> 8
            HalfMember -> 2
            FullMember -> 3
            GsmChangedMember -> 4
            PendentMember -> 5
            KvkkNormalMember -> 6
            GiftClubPendingApprovalMember -> 9
        }
    }

    /**
     * True for every type except NormalMember, including None.
     */
    val isGcMember: Boolean get() = this != NormalMember

    val isPending: Boolean get() = this == GiftClubPendingApprovalMember

    companion object {
        /**
         * A null or unmatched string gives None.
         */
        fun fromValue(value: String?): GiftClubEnumTypeEnum =
            entries.find { it.value == value } ?: None
    }
}
