/*
 * Renders a scrollable contact page with a header row, a gradient agent card, an intro paragraph,
 * two contact chips and a message form. The message text and a sent flag live in remembered local
 * state. Typing updates the message, and the button sets sent to true. The next recomposition then
 * swaps the form for a confirmation banner. The shown code only toggles that flag; the message
 * text goes nowhere else.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.ui.Ic
import com.torvivo.accommodation.ui.PrimaryButton
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.good
import com.torvivo.accommodation.ui.theme.hair
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.linen
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.pineDeep
import com.torvivo.accommodation.ui.theme.pineSoft
import com.torvivo.accommodation.ui.theme.sand

@Composable
fun ContactScreen(vm: AppViewModel, onBack: () -> Unit) {
    // Plain remember keeps these values across recompositions, but not across activity recreation
    // or the screen leaving composition. Either of those resets the text to empty and shows the
    // form again.
    var message by remember { mutableStateOf("") }
    // Nothing in this screen sets sent back to false, so once confirmed the form stays hidden
    // until the state is recreated.
    var sent by remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 32.dp)
    ) {
        // Back navigation is left to the caller through onBack; this screen never navigates on its
        // own.
        TopRow("Contact", onBack)

        Column(Modifier.padding(20.dp)) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Brush.linearGradient(listOf(pine, pineDeep)))
                    .padding(22.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(cream.copy(alpha = 0.18f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Ic(R.drawable.ic_circle_user_round, tint = cream, size = 30)
                    }
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text("Clara", color = cream, style = MaterialTheme.typography.headlineSmall)
                        Text("Your personal agent", color = cream.copy(alpha = .85f), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }

            Spacer(Modifier.height(20.dp))
            Text(
                "Tell Clara what you're dreaming of — a cabin for two, a villa for a big " +
                    "celebration, somewhere dog-friendly by the sea — and she'll come back with a " +
                    "shortlist, often including stays that never make the public list.",
                color = inkSoft,
                style = MaterialTheme.typography.bodyLarge
            )

            Spacer(Modifier.height(18.dp))

            // The two chips share the row's width equally, each taking half of it after the 10dp
            // gap.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                ContactChip(R.drawable.ic_mail, "clara@stays.example", Modifier.weight(1f))
                ContactChip(R.drawable.ic_phone, "+44 20 7946 0123", Modifier.weight(1f))
            }

            Spacer(Modifier.height(20.dp))

            // The flag decides the branch: the form while false, the confirmation row once true.
            if (!sent) {
                OutlinedTextField(
                    value = message,
                    onValueChange = { message = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp),
                    textStyle = MaterialTheme.typography.bodyLarge,
                    placeholder = { Text("Your message") },
                    shape = RoundedCornerShape(14.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = ink, unfocusedTextColor = ink,
                        focusedContainerColor = linen, unfocusedContainerColor = linen,
                        cursorColor = pine,
                        focusedBorderColor = pine, unfocusedBorderColor = hair,
                    )
                )
                Spacer(Modifier.height(14.dp))
                PrimaryButton(
                    "Send to Clara",
                    Modifier.fillMaxWidth(),
                    icon = R.drawable.ic_message_circle,
                    enabled = message.isNotBlank(),
                    onClick = { sent = true }
                )
            } else {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(pineSoft)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Ic(R.drawable.ic_check, tint = good, size = 20)
                    Spacer(Modifier.width(12.dp))
                    Text("Sent! Clara will be in touch shortly.", color = pineDeep, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}

@Composable
private fun ContactChip(icon: Int, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(sand)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon parameter is a drawable resource id, passed straight through with the pine tint
        // and a 16dp size.
        Ic(icon, tint = pine, size = 16)
        Spacer(Modifier.width(8.dp))
        // maxLines = 1 stops long text from wrapping, which would otherwise make the chip taller
        // than its neighbour in a half-width slot.
        Text(text, color = ink, maxLines = 1, style = MaterialTheme.typography.bodySmall)
    }
}
