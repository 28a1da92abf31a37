/*
 * Pairs each gender option with a fixed UUID-style identifier and a lowercase resource key;
 * Unknown is a separate option with its own id.
 */
package com.zenlelor.profile.personalinformation

enum class GenderTypesEnum(val genderId: String, val resourceId: String) {
    Male(
        genderId = "b55e2ad0-62fb-4985-9294-36f598797dc1",
        resourceId = "male"
    ),
    Female(
        genderId = "4d43ccce-b592-41da-b0b9-d5cabcb8b7ca",
        resourceId = "female"
    ),
    Unknown(
        genderId = "4cb51b5f-d8c6-4fa0-aa4b-d3366a2afe45",
        resourceId = "unknown"
    )
}
