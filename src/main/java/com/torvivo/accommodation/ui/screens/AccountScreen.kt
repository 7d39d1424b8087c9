/*
 * Renders the account page: a back-arrow title row, then either a sign-up form or the signed-in
 * profile, chosen each time by whether vm.guest is null. The form keeps the typed name, email and
 * an error message in remembered local state, checks them only when the button is pressed, and
 * calls vm.signIn only when both pass. The profile reads the guest, the favourites count and the
 * currency from the view model, and its sign-out button calls vm.signOut. The switch between the
 * two views depends on this screen recomposing after those calls change vm.guest. Stat, InfoCard
 * and Field are small styled building blocks, and TopRow is public so other screens can reuse it.
 */
package com.torvivo.accommodation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.torvivo.accommodation.AppViewModel
import com.torvivo.accommodation.R
import com.torvivo.accommodation.ui.GhostButton
import com.torvivo.accommodation.ui.Ic
import com.torvivo.accommodation.ui.PrimaryButton
import com.torvivo.accommodation.ui.SectionLabel
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.hair
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkFaint
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.linen
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.pineDeep
import com.torvivo.accommodation.ui.theme.sand
import com.torvivo.accommodation.ui.theme.terracotta

@Composable
fun AccountScreen(vm: AppViewModel, onBack: () -> Unit) {
    // The padding is placed after verticalScroll, so the 32dp bottom gap scrolls with the content
    // instead of staying fixed below it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
        TopRow("Account", onBack)
        if (vm.guest == null) AuthForm(vm) else Profile(vm)
    }
}

@Composable
private fun AuthForm(vm: AppViewModel) {
    // remember keeps the typed text across recompositions only while AuthForm stays on screen, so
    // it is discarded once the profile replaces the form.
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    // Null means no message is shown, and each field's onChange resets it to null, so an old
    // message disappears as soon as the user edits.
    var error by remember { mutableStateOf<String?>(null) }
    Column(Modifier.padding(20.dp)) {
        Box(
            Modifier.size(58.dp).clip(RoundedCornerShape(18.dp)).background(Brush.linearGradient(listOf(pine, pineDeep))),
            contentAlignment = Alignment.Center,
        ) { Ic(R.drawable.ic_circle_user_round, tint = cream, size = 28) }
        Spacer(Modifier.height(16.dp))
        Text("Join Astor", style = MaterialTheme.typography.displayMedium, color = ink)
        Spacer(Modifier.height(8.dp))
        Text("Save your favourite stays and let Virginia remember your preferences. Your details stay on this device.",
            style = MaterialTheme.typography.bodyMedium, color = inkSoft)
        Spacer(Modifier.height(22.dp))
        Field(name, { name = it; error = null }, "Full name", R.drawable.ic_user)
        Spacer(Modifier.height(12.dp))
        Field(email, { email = it; error = null }, "Email", R.drawable.ic_mail, keyboard = KeyboardType.Email)
        // The !! is needed because Kotlin cannot smart-cast a delegated var after the null check.
        if (error != null) { Spacer(Modifier.height(12.dp)); Text(error!!, style = MaterialTheme.typography.bodySmall, color = terracotta) }
        Spacer(Modifier.height(20.dp))
        // Checks run in order and the first failure wins, so with both fields empty only the name
        // message appears. The email test only looks for '@' and '.' anywhere in the text: "a.b@c"
        // passes while "ab@c" fails. On success the branch calls signIn with the untrimmed text
        // and yields null, which clears any message.
        PrimaryButton("Create account", Modifier.fillMaxWidth(), icon = R.drawable.ic_arrow_right, onClick = {
            error = when {
                name.isBlank() -> "Please enter your name."
                !email.contains("@") || !email.contains(".") -> "That email doesn't look right."
                else -> { vm.signIn(name, email); null }
            }
        })
    }
}

@Composable
private fun Profile(vm: AppViewModel) {
    // Returns without drawing if no guest is set, and copying the guest into g lets the rest of
    // the function use it without null checks.
    val g = vm.guest ?: return
    Column(Modifier.padding(20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(64.dp).clip(CircleShape).background(Brush.linearGradient(listOf(pine, pineDeep))),
                contentAlignment = Alignment.Center) {
                // Up to two initials from the guest's name, "A" when there are none
                val initials = g.name.trim().split(" ").mapNotNull { it.firstOrNull() }.take(2).joinToString("")
                    .uppercase().ifEmpty { "A" }
                // For "  jo  ann lee ", trimming gives "jo  ann lee". Splitting on single spaces
                // gives ["jo", "", "ann", "lee"], and the empty piece yields no character, so
                // take(2) gives "ja", shown as "JA".
                Text(initials, style = MaterialTheme.typography.headlineLarge, color = cream)
            }
            Spacer(Modifier.width(16.dp))
            Column {
                Text(g.name, style = MaterialTheme.typography.headlineSmall, color = ink)
                Text(g.email, style = MaterialTheme.typography.bodySmall, color = inkSoft)
            }
        }
        Spacer(Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Equal weights make the two stat tiles share the row width evenly, whatever their
            // text length.
            Stat(vm.favourites.size.toString(), "Saved stays", Modifier.weight(1f))
            Stat(vm.currency, "Currency", Modifier.weight(1f))
        }
        Spacer(Modifier.height(24.dp))
        SectionLabel("Details")
        Spacer(Modifier.height(10.dp))
        InfoCard(R.drawable.ic_user, "Name", g.name)
        Spacer(Modifier.height(10.dp))
        InfoCard(R.drawable.ic_mail, "Email", g.email)
        Spacer(Modifier.height(24.dp))
        // Only clears the session in the view model, and the form comes back when AccountScreen
        // recomposes and sees vm.guest as null.
        GhostButton("Sign out", Modifier.fillMaxWidth(), icon = R.drawable.ic_log_out) { vm.signOut() }
    }
}

@Composable
private fun Stat(value: String, label: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a weight from the Row applies before the clip,
    // background and inner padding.
    Column(modifier.clip(RoundedCornerShape(16.dp)).background(sand).padding(16.dp)) {
        Text(value, style = MaterialTheme.typography.headlineLarge, color = ink)
        Text(label, style = MaterialTheme.typography.bodySmall, color = inkFaint)
    }
}

@Composable
private fun InfoCard(icon: Int, label: String, value: String) {
    // Clip comes before background so the fill gets rounded corners, and padding comes last so it
    // spaces the content inside the fill.
    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(linen).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Ic(icon, tint = pine, size = 18)
        Spacer(Modifier.width(12.dp))
        Column { Text(label, style = MaterialTheme.typography.bodySmall, color = inkFaint); Text(value, style = MaterialTheme.typography.bodyLarge, color = ink) }
    }
}

@Composable
fun TopRow(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 10.dp, end = 20.dp, top = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Clipping to a circle before clickable keeps the press ripple round, and the 42dp box
        // gives a larger touch area than the 20dp icon.
        Box(Modifier.size(42.dp).clip(CircleShape).clickable(onClick = onBack), contentAlignment = Alignment.Center) {
            Ic(R.drawable.ic_arrow_left, tint = ink, size = 20)
        }
        Spacer(Modifier.width(6.dp))
        Text(title, style = MaterialTheme.typography.titleLarge, color = ink)
    }
}

@Composable
private fun Field(value: String, onChange: (String) -> Unit, label: String, icon: Int, keyboard: KeyboardType = KeyboardType.Text) {
    // The keyboard type only changes the on-screen keyboard layout; it does not validate input,
    // which AuthForm does on submit.
    OutlinedTextField(
        value = value, onValueChange = onChange, label = { Text(label, style = MaterialTheme.typography.bodySmall) },
        leadingIcon = { Ic(icon, tint = inkFaint, size = 18) },
        textStyle = MaterialTheme.typography.bodyLarge, singleLine = true, shape = RoundedCornerShape(14.dp),
        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = ink, unfocusedTextColor = ink,
            focusedContainerColor = linen, unfocusedContainerColor = linen,
            focusedBorderColor = pine, unfocusedBorderColor = hair, cursorColor = pine,
            focusedLabelColor = pine),
        keyboardOptions = KeyboardOptions(keyboardType = keyboard),
        modifier = Modifier.fillMaxWidth(),
    )
}
