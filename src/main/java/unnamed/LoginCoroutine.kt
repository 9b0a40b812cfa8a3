/*
 * Runs a PIN login against Firestore. It reads the document clients/<clientCode>/users/<phone> and
 * compares its pinHash field with hashPin of the entered phone and PIN. A match calls
 * onLoginSuccess. A missing document or a mismatch sets errorMessage instead. The MutableHolder
 * arguments are shared UI state that this function both reads and writes.
 */
package unnamed

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

// Signs in anonymously if needed, then checks the PIN hash stored in the client's user document.
suspend fun login(
    auth: FirebaseAuth,
    firestore: FirebaseFirestore,
    onLoginSuccess: (String, String) -> Unit,
    isLoading: MutableHolder<Boolean>,
    errorMessage: MutableHolder<String?>,
    clientCode: MutableHolder<String>,
    phone: MutableHolder<String>,
    pin: MutableHolder<String>,
    showPinDialog: MutableHolder<Boolean>
) {
    // Starting a new attempt raises the loading flag and clears any earlier error.
    isLoading.value = true
    errorMessage.value = null
    try {
        Log.d("LoginScreen", "Starting login process for client: ${clientCode.value}, phone: ${phone.value}")
        
        // A signed-in user is kept, so only the first login signs in anonymously.
        if (auth.currentUser == null) {
            Log.d("LoginScreen", "Signing in anonymously...")
            auth.signInAnonymously().await()
        }
        
        val clientCodeVal = clientCode.value
        val phoneVal = phone.value
        val docRef = firestore.document("clients/$clientCodeVal/users/$phoneVal").get().await()
        
        if (docRef.exists()) {
            val storedHash = docRef.getString("pinHash")
            // The hash covers phone and PIN together, so the same PIN gives different hashes for
            // different phones.
            val inputHash = hashPin(phone.value, pin.value)
            
            // A document without pinHash yields null here, which never equals a hex string and is
            // reported as an incorrect PIN.
            if (storedHash == inputHash) {
                onLoginSuccess(clientCode.value, phone.value)
            } else {
                errorMessage.value = "Incorrect PIN"
                // Only a wrong PIN reopens the PIN dialog; an unknown client or phone does not.
                showPinDialog.value = true 
            }
        } else {
            errorMessage.value = "Invalid Client Code or Phone Number"
        }
    } catch (e: Exception) {
        Log.e("LoginScreen", "Login exception", e)
        // Sign-in and Firestore failures surface as an error message rather than propagating.
        errorMessage.value = "Login Error: ${e.message}"
    } finally {
        // Runs on every path, including exceptions, so loading never stays raised.
        isLoading.value = false
    }
}

// The stored PIN hash: SHA-256 of the phone number followed by the PIN, as lower-case hex.
fun hashPin(phone: String, pin: String): String =
    java.security.MessageDigest.getInstance("SHA-256").digest((phone + pin).toByteArray())
        .joinToString("") { "%02x".format(it) }
