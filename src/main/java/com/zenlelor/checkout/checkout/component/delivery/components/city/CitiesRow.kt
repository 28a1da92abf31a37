/*
 * Draws one selectable city row: a radio button and the city name above a full-width divider.
 * Tapping the row or the button sends this row's district to the caller. The caller keeps the
 * selected district and passes it back in, and the button is marked by comparing city IDs.
 */
package com.zenlelor.checkout.checkout.component.delivery.components.city

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun CitiesRow(
    selectedDistrict: CityDistrict?,
    district: CityDistrict?,
    onCitySelected: (CityDistrict) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable { district?.let(onCitySelected) }
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomRadioButtonM3(
                selected = selectedDistrict?.cityId == district?.cityId,
                modifier = Modifier.size(12.dp),
                onClick = { district?.let(onCitySelected) },
                18.dp,
                1.dp,
                14.dp,
                LocalColorsPalette.current.gray300
            )

            // Padding on an unsized Spacer adds 6.dp on each side, giving a 12.dp gap.
            Spacer(modifier = Modifier.padding(6.dp))

            Text(
                text = district?.cityName ?: "",
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.pdpVideoButton,
                    fontSize = 14.sp
                )
            )
        }

        HorizontalDivider(modifier = Modifier.fillMaxWidth())

    }
}
