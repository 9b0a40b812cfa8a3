/*
 * Gates the app behind a login. AppRoot reads the `is_logged_in` flag from the given
 * SharedPreferences into a remembered state and shows either Home or LoginScreen. LoginScreen
 * keeps the client code, phone, PIN, loading flag, error text and dialog visibility as remembered
 * states, and hands all of them to login in a coroutine when the PIN dialog is confirmed, so
 * login's writes to them redraw the form. The same isLoggedIn state object is shared with the
 * success handler, so setting it to true swaps in Home on the next recomposition.
 */
package unnamed

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.talteto.jamiasneetscanpro.R
import kotlinx.coroutines.launch

/** The app in its theme: the login screen until `auth_prefs` holds `is_logged_in`, then the home screen. */
@Composable
fun AppRoot(prefs: SharedPreferences) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            // The preferences are read only on the first composition; after that only this state
            // drives the switch, which is why logout writes both the preference and the state.
            val isLoggedIn = remember { mutableStateOf(prefs.getBoolean("is_logged_in", false)) }
            if (isLoggedIn.value) {
                // Logging out (the exit dialog's confirm) clears the login; the login screen shows again.
                Home(onLogout = {
                    prefs.edit().putBoolean("is_logged_in", false).apply()
                    isLoggedIn.value = false
                })
            } else {
                LoginScreen(prefs, isLoggedIn)
            }
        }
    }
}

// The login form's labels, placeholders and icons (ComposeLambdaDispatcher cases 8 to 15).
private val loginSlots = (8..15).associateWith { composableLambdaInstance(-905161000 + it, false, ComposeLambdaDispatcher(it)) }

/**
 * Looks the lambda up on each call; an index outside 8..15 makes getValue throw
 * NoSuchElementException.
 */
private fun slot(index: Int): @Composable () -> Unit = { loginSlots.getValue(index)(currentComposer, 0) }

/**
 * Client code and phone number, then the 4-digit PIN in a dialog. [login] checks them; on success
 * [LoginActionHandler] kind 1 saves the login and sets [isLoggedIn].
 */
@Composable
fun LoginScreen(prefs: SharedPreferences, isLoggedIn: MutableState<Boolean>) {
    val clientCode = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val pin = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showPinDialog = remember { mutableStateOf(false) }
    // Remembered, so the handler is built once and keeps the prefs and isLoggedIn from the first
    // composition.
    val onLoginSuccess = remember { LoginActionHandler(1, prefs, isLoggedIn) }
    // The scope is cancelled when LoginScreen leaves the composition, for example when a
    // successful login swaps in Home, and that cancels any login coroutine still running.
    val scope = rememberCoroutineScope()

    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        // The value is trimmed on every edit, so a space typed at either end disappears at once; a
        // space can only stay when it is inserted between other characters.
        OutlinedTextField(
            clientCode.value, { clientCode.value = it.trim() }, Modifier.fillMaxWidth(),
            label = slot(8), placeholder = slot(9), leadingIcon = slot(10), singleLine = true,
        )
        OutlinedTextField(
            phone.value, { phone.value = it.trim() }, Modifier.fillMaxWidth(),
            label = slot(11), placeholder = slot(12), leadingIcon = slot(13), singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        // The same error text is also shown inside the PIN dialog, so it stays visible whether or
        // not the dialog is open.
        errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // While isLoading is true the Login button is replaced by the spinner, so the PIN dialog
        // cannot be opened again from the form.
        if (isLoading.value) {
            CircularProgressIndicator()
        } else {
            // Clears the PIN before opening the dialog, so a PIN from an earlier attempt is never
            // prefilled.
            Button(onClick = { pin.value = ""; showPinDialog.value = true }, Modifier.fillMaxWidth()) { Text("Login") }
        }
    }
    if (showPinDialog.value) {
        // Confirming hides the dialog before login starts, which leaves the form and its spinner
        // in view; login is also given showPinDialog.
        AlertDialog(
            onDismissRequest = { showPinDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showPinDialog.value = false
                    scope.launch {
                        // Adapts the handler to a plain two-argument function that receives the
                        // code and the number.
                        login(
                            FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(),
                            { code, number -> onLoginSuccess.invoke(code, number) },
                            isLoading, errorMessage, clientCode, phone, pin, showPinDialog,
                        )
                    }
                }) { Text("Verify") }
            },
            dismissButton = { TextButton(onClick = { showPinDialog.value = false }) { Text("Cancel") } },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    // An edit is accepted only when the whole new text is at most 4 digits. "12"
                    // becoming "12a" keeps "12", and pasting "12345" is rejected outright rather
                    // than cut to 4 digits; an empty text passes, so deleting works.
                    OutlinedTextField(
                        pin.value, { if (it.length <= 4 && it.all(Char::isDigit)) pin.value = it },
                        label = slot(14), leadingIcon = slot(15), singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    )
                }
            },
        )
    }
}
