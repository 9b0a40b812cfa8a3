/*
 * Runs the on-device review flow for scanned answer sheets, from the queue of scans awaiting
 * review through per-question correction to local scoring and upload. ReviewQueueScreen is the
 * root. It collects the pending and ready lists from the scan DAO and, through its own state,
 * switches between the queue list, ReviewDetailScreen for one pending scan, SyncQueueScreen and
 * LocalScoreDetailDialog for a ready scan. ReviewDetailScreen may first run VerifyIdentityStep,
 * then steps through flagged answers, and ends in saveReviewedScan, whose onDone clears the
 * selection so the list returns. Uploads go through one SyncManager remembered by
 * ReviewQueueScreen, while the sync list and the score dialog each read the answer key and active
 * test config from the database themselves.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.SyncManager
import com.talteto.jamiasneetscanpro.data.TestConfig
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists scans ready for upload with student name and roll, and, once the active test config and
 * answer key have loaded, a count of answers that match the key. The top bar's upload action calls
 * onPush for the whole queue and is replaced by a spinner while isSyncing is true. Each row also
 * has its own button that syncs just that scan. Sync state, the message and the snackbar host are
 * owned by the caller and passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyncQueueScreen(
    scans: List<ScanEntity>,
    onBack: () -> Unit,
    onPush: () -> Unit,
    isSyncing: Boolean,
    syncMessage: String?,
    syncManager: SyncManager,
    snackbarHostState: SnackbarHostState
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one database handle across recompositions, so the LaunchedEffect keyed on it
    // runs only once.
    val database = remember { AppDatabase.getDatabase(context) }
    val gson = remember { Gson() }
    var testConfig by remember { mutableStateOf<TestConfig?>(null) }
    var answerKey by remember { mutableStateOf<Map<Int, String>>(emptyMap()) }

    // Until both reads finish, the config stays null and the map stays empty, so the upload action
    // is disabled and rows omit the correct count.
    LaunchedEffect(database) {
        testConfig = database.testDao().getActiveTestConfig()
        answerKey = database.answerKeyDao().getAnswerMap()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ready for Sync") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
                },
                actions = {
                    if (isSyncing) {
                        CircularProgressIndicator(modifier = Modifier.padding(12.dp))
                    } else {
                        // An empty answer key disables the bulk upload, whether it has not loaded
                        // yet or is absent from the database.
                        IconButton(onClick = onPush, enabled = answerKey.isNotEmpty()) {
                            Icon(Icons.Default.CloudUpload, contentDescription = null)
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding) {
            // The latest sync progress or result message, if any, heads the list above the scan
            // rows.
            syncMessage?.let { message ->
                item { Text(message, modifier = Modifier.padding(16.dp)) }
            }
            // Answers are decoded from each scan's stored JSON every time its row is composed.
            items(scans) { scan ->
                val answers: List<QuestionResult> =
                    gson.fromJson(scan.answersJson, object : TypeToken<List<QuestionResult>>() {}.type)
                // A match needs a key entry for that question number, and both sides are trimmed
                // and upper-cased first, so a selected " a" matches key "A". A null selection or a
                // question with no key never counts.
                val correctCount = answers.count { answer ->
                    val key = answerKey[answer.questionNumber]?.trim()?.uppercase()
                    key != null && key == answer.selectedOption?.trim()?.uppercase()
                }
                ListItem(
                    headlineContent = { Text(scan.studentName ?: "Unknown") },
                    supportingContent = {
                        if (testConfig != null && answerKey.isNotEmpty()) {
                            Text("Roll: ${scan.studentRoll ?: "-"}  Correct: $correctCount")
                        } else {
                            Text("Roll: ${scan.studentRoll ?: "-"}")
                        }
                    },
                    trailingContent = {
                        IconButton(onClick = {
                            scope.launch {
                                // The snackbar is shown once syncSingleScan returns, and
                                // showSnackbar then suspends until it is dismissed.
                                syncManager.syncSingleScan(scan)
                                snackbarHostState.showSnackbar("Scan synced")
                            }
                        }) { Icon(Icons.Default.CloudUpload, contentDescription = null) }
                    }
                )
            }
        }
    }
}

/**
 * Shows the sheet's header area cropped from the warped image, together with editable name and
 * roll fields, and calls onConfirm only when neither field is blank. The field values are hoisted:
 * this step reports edits through onNameChange and onRollChange and keeps only the two error flags
 * itself.
 */
@Composable
fun VerifyIdentityStep(
    entity: ScanEntity,
    bitmap: Bitmap?,
    studentName: String,
    studentRoll: String,
    onNameChange: (String) -> Unit,
    onRollChange: (String) -> Unit,
    onConfirm: () -> Unit
) {
    val context = LocalContext.current
    var nameError by remember { mutableStateOf(false) }
    var rollError by remember { mutableStateOf(false) }

    // Runs once on first composition and pushes trimmed copies of the incoming values up, so a
    // roll read as " 1024 " becomes "1024" before any edit.
    LaunchedEffect(Unit) {
        if (studentName != studentName.trim()) onNameChange(studentName.trim())
        if (studentRoll != studentRoll.trim()) onRollChange(studentRoll.trim())
    }

    Column(modifier = Modifier.padding(16.dp).fillMaxSize()) {
        Text("Verify Student Identity", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        // matchConfidence is treated as a fraction and truncated, so 0.736 is shown as 73%.
        Text(
            "OCR Confidence: ${(entity.matchConfidence * 100.0).toInt()}%",
            color = MaterialTheme.colorScheme.error
        )
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier.fillMaxWidth().height(150.dp)
                .border(1.dp, MaterialTheme.colorScheme.outline, RectangleShape)
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
        ) {
            // While the caller has not decoded the image yet, bitmap is null and a centred spinner
            // is shown instead.
            bitmap?.let { image ->
                // Header region spans from the name field to the end of the roll number field
                val regions = loadFieldRegions(context)
                val nameRect = regions["student_name"]
                val rollRect = regions["roll_number"]
                // With the name field at x 40, y 100, 300 by 50 px and the roll field at x 400,
                // 200 px wide, the 20 px margins above and below give the rect 40,80 to 600,170.
                val left = (nameRect?.x ?: 0).coerceIn(0, image.width)
                val top = ((nameRect?.y ?: 0) - 20).coerceIn(0, image.height)
                // Without a roll region, the crop extends to the image's right edge.
                val right = (if (rollRect != null) rollRect.x + rollRect.width else image.width).coerceIn(0, image.width)
                // Without a name region, the band ends at y 220 (200 plus the 20 px margin) and
                // starts at 0, because −20 is clamped.
                val bottom = ((if (nameRect != null) nameRect.y + nameRect.height else 200) + 20).coerceIn(0, image.height)
                val cropRect = android.graphics.Rect(left, top, right, bottom)
                // Clamping can collapse the rect, for example when the name field lies wholly past
                // the image's right edge. A zero-width or zero-height crop is skipped, since
                // createBitmap rejects it.
                if (cropRect.width() > 0 && cropRect.height() > 0) {
                    val cropped = Bitmap.createBitmap(image, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
                    Image(bitmap = cropped.asImageBitmap(), contentDescription = "Header Crop", modifier = Modifier.fillMaxSize())
                }
            } ?: CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        Spacer(Modifier.height(24.dp))
        // Typing clears that field's error flag at once; only the Confirm button sets the flag
        // again.
        OutlinedTextField(
            value = studentName,
            onValueChange = {
                onNameChange(it)
                nameError = false
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Student Name") },
            trailingIcon = {
                IconButton(onClick = { onNameChange("") }) { Icon(Icons.Default.Clear, contentDescription = null) }
            },
            isError = nameError,
            singleLine = true
        )
        Spacer(Modifier.height(12.dp))
        // The numeric keyboard is only a hint; the value is never checked to be digits.
        OutlinedTextField(
            value = studentRoll,
            onValueChange = {
                onRollChange(it)
                rollError = false
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Roll Number") },
            trailingIcon = {
                IconButton(onClick = { onRollChange("") }) { Icon(Icons.Default.Clear, contentDescription = null) }
            },
            isError = rollError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        // The weighted spacer takes the remaining height, so the Confirm button sits at the bottom
        // of the column.
        Spacer(Modifier.weight(1f))
        // Both flags are computed before the check, so two empty fields are marked together rather
        // than one at a time.
        Button(
            onClick = {
                nameError = studentName.isBlank()
                rollError = studentRoll.isBlank()
                if (!nameError && !rollError) onConfirm()
            },
            modifier = Modifier.fillMaxWidth().height(56.dp)
        ) {
            Text("Confirm Identity")
        }
    }
}

/**
 * Scores one ready scan locally against the active test config and answer key. It shows
 * per-subject marks, the total over the maximum and a percentage, with a Sync button that calls
 * onConfirm. Nothing is drawn until the database reads finish. If the config or the answer key is
 * missing, a notice dialog with only an OK button appears instead.
 */
@Composable
fun LocalScoreDetailDialog(entity: ScanEntity, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val context = LocalContext.current
    val database = remember { AppDatabase.getDatabase(context) }
    val gson = remember { Gson() }
    var testConfig by remember { mutableStateOf<TestConfig?>(null) }
    var answerKey by remember { mutableStateOf<Map<Int, String>>(emptyMap()) }
    var isLoading by remember { mutableStateOf(true) }

    LaunchedEffect(database) {
        testConfig = database.testDao().getActiveTestConfig()
        answerKey = database.answerKeyDao().getAnswerMap()
        // isLoading starts true and is cleared only here, after both reads, so the early return
        // below hides the dialog until then.
        isLoading = false
    }

    // During loading no dialog exists at all, so onDismiss cannot fire before the data is in.
    if (isLoading) return

    val config = testConfig
    if (config == null || answerKey.isEmpty()) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
            title = { Text("Score Unavailable") },
            text = { Text("Test configuration or answer key not found.") }
        )
        return
    }

    val answersType = object : TypeToken<List<QuestionResult>>() {}.type
    // Decoding and scoring are redone on every recomposition of the dialog.
    val answers: List<QuestionResult> = gson.fromJson(entity.answersJson, answersType)
    var totalScore = 0
    // LinkedHashMap keeps subjects in subjectRanges order, so the rows appear in that order.
    val subjectScores = LinkedHashMap<String, Int>()
    // Every question in each inclusive range counts for 4 marks, so ranges 1–45 and 46–90 give 90
    // questions and 360 marks. Questions outside all ranges are neither scored nor counted.
    val maxMarks = config.subjectRanges.sumOf { it.endQuestion - it.startQuestion + 1 } * 4

    // +4 for a correct answer; NEET scoring takes one mark off for a wrong marked answer
    for (range in config.subjectRanges) {
        var subjectScore = 0
        for (q in range.startQuestion..range.endQuestion) {
            // Only the first result with a matching question number is used. A question absent
            // from the answers yields null and scores nothing.
            val selected = answers.firstOrNull { it.questionNumber == q }?.selectedOption?.trim()?.uppercase()
            val correct = answerKey[q]?.trim()?.uppercase()
            // A missing selection or a missing key entry leaves the subject score unchanged.
            if (selected != null && correct != null) {
                if (selected == correct) {
                    subjectScore += 4
                } else if (selected != "SKIPPED" && selected != "INVALID" && selected != "") {
                    // Any other scoring type leaves a wrong answer at zero.
                    if (config.scoringType == ScoringType.NEET) subjectScore--
                }
            }
        }
        subjectScores[range.name] = subjectScore
        totalScore += subjectScore
    }
    // Float division means 115 of 180 gives 63.88…, printed as 63.9. With no ranges, maxMarks is 0
    // and 0% is shown instead of dividing by zero.
    val percentage = if (maxMarks > 0) totalScore.toFloat() / maxMarks * 100f else 0f

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onConfirm) { Text("Sync") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text(entity.studentName ?: "Score Detail") },
        text = {
            Column {
                subjectScores.forEach { (subject, score) ->
                    Text("$subject: $score marks")
                }
                Text("Total Score: $totalScore/$maxMarks", fontWeight = FontWeight.Bold)
                Text("Percentage: ${"%.1f".format(percentage)}%")
            }
        }
    )
}

/**
 * Walks one pending scan through review: an optional identity step, then one step per answer
 * flagged needsReview, then a save through saveReviewedScan. Answers are held in a snapshot-state
 * list, so each corrected option recomposes the screen. The header crop and the question crops are
 * cut from the same warped bitmap, which is decoded off the main thread. When nothing is flagged
 * and no identity check is needed, the screen saves straight away.
 */
@Composable
fun ReviewDetailScreen(entity: ScanEntity, paddingValues: PaddingValues, onBack: () -> Unit, onDone: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val database = remember { AppDatabase.getDatabase(context) }
    val gson = remember { Gson() }
    val answersType = object : TypeToken<List<QuestionResult>>() {}.type
    // remember keeps the decoded list and every edit across recompositions; each recomposition
    // would otherwise re-parse the JSON and drop corrections.
    val answers = remember {
        gson.fromJson<List<QuestionResult>>(entity.answersJson, answersType).toMutableStateList()
    }
    // Positions are fixed from the initial parse. Clearing needsReview on an answer does not shift
    // later steps, and going back revisits questions that were already corrected.
    val reviewIndices = remember { answers.indices.filter { answers[it].needsReview } }
    // Step -1 is the identity check, shown when the header match is weak
    var currentStep by remember { mutableIntStateOf(if (entity.matchConfidence < 0.8) -1 else 0) }
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // startTime is fixed at first composition, so review time covers the identity step and every
    // question step up to the save.
    val startTime = remember { System.currentTimeMillis() }
    // Name and roll are seeded from the scan, and a null becomes an empty string, which the
    // identity step treats as blank.
    var studentName by remember { mutableStateOf(entity.studentName ?: "") }
    var studentRoll by remember { mutableStateOf(entity.studentRoll ?: "") }
    // Set by the first Finish or Confirm, so a second tap does not save the review again.
    var isSaving by remember { mutableStateOf(false) }

    // Decodes on the IO dispatcher. A null warpedPath or an undecodable file leaves bitmap null,
    // so both crop boxes keep showing their spinner.
    LaunchedEffect(entity.warpedPath) {
        bitmap = withContext(Dispatchers.IO) { entity.warpedPath?.let { BitmapFactory.decodeFile(it) } }
    }

    Column(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(bottom = 16.dp)) {
        // The identity step appears only when matchConfidence is below 0.8, either at start or via
        // Previous from the first question. A value of 0.79 opens here and 0.8 does not.
        if (currentStep == -1) {
            VerifyIdentityStep(
                entity = entity,
                bitmap = bitmap,
                studentName = studentName,
                studentRoll = studentRoll,
                onNameChange = { studentName = it },
                onRollChange = { studentRoll = it },
                onConfirm = {
                    if (reviewIndices.isEmpty()) {
                        // With no flagged answers there is no question step to move to, so
                        // confirming identity saves at once. isSaving is set after the check, so
                        // later taps launch nothing.
                        if (!isSaving) scope.launch {
                            saveReviewedScan(database, entity, answers, studentName, studentRoll, startTime, gson, reviewIndices, onDone)
                        }
                        isSaving = true
                    } else {
                        // With flagged answers, confirming moves to the first one; the edited name
                        // and roll stay in this screen's state until the save.
                        currentStep = 0
                    }
                }
            )
        } else if (reviewIndices.isNotEmpty() && currentStep < reviewIndices.size) {
            // In this branch currentStep lies between 0 and reviewIndices.size − 1, so index
            // always points into answers.
            val index = reviewIndices[currentStep]
            val result = answers[index]
            Column(modifier = Modifier.padding(16.dp).weight(1f)) {
                Text(
                    "Question ${result.questionNumber}",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
                Text(
                    "Reason: ${result.reviewReason}",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(12.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().height(120.dp)
                        .border(1.dp, MaterialTheme.colorScheme.outline, RectangleShape)
                        .background(MaterialTheme.colorScheme.surface, RectangleShape)
                ) {
                    // If no bubble layout matches this question number, the box stays empty and no
                    // spinner is shown, because the bitmap is present.
                    bitmap?.let { image ->
                        loadQuestionBubbles(context).find { it.questionNumber == result.questionNumber }?.let { bubbles ->
                            // Crop around the question's bubble row with some margin
                            val centers = bubbles.centers
                            // The horizontal extent covers all bubbles with 100 px on either side,
                            // and the vertical band is centred on the first bubble's y. Centres
                            // from x 300 to 600 at y 1200 give the rect 200,1150 to 700,1250.
                            val minX = centers.minOf { it.x }
                            val maxX = centers.maxOf { it.x }
                            val left = (minX - 100.0).toInt().coerceIn(0, image.width)
                            val top = (centers[0].y - 50.0).toInt().coerceIn(0, image.height)
                            val right = (maxX + 100.0).toInt().coerceIn(0, image.width)
                            val bottom = (centers[0].y + 50.0).toInt().coerceIn(0, image.height)
                            val cropRect = android.graphics.Rect(left, top, right, bottom)
                            if (cropRect.width() > 0 && cropRect.height() > 0) {
                                val cropped = Bitmap.createBitmap(image, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
                                Image(bitmap = cropped.asImageBitmap(), contentDescription = "Question Crop", modifier = Modifier.fillMaxSize())
                            }
                        }
                    } ?: CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                Spacer(Modifier.height(24.dp))
                Text("Correct the Option:", style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The choices are the four letters plus lowercase "skipped" and "invalid",
                    // each stored exactly as shown on its button.
                    for (option in listOf("A", "B", "C", "D", "skipped", "invalid")) {
                        // The current choice is found by exact comparison, so a stored value that
                        // differs only in case is not highlighted. "invalid" uses the error
                        // container colour and the other options use the primary container.
                        val containerColor = if (option == "invalid") {
                            if (result.selectedOption == option) MaterialTheme.colorScheme.errorContainer else Color.Transparent
                        } else {
                            if (result.selectedOption == option) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
                        }
                        // A choice replaces the answer with a copy marked as reviewed and advances
                        // one step. On the last step it stays put so that Finish can appear.
                        OutlinedButton(
                            onClick = {
                                answers[index] = result.copy(selectedOption = option, needsReview = false)
                                if (currentStep < reviewIndices.size - 1) currentStep++
                            },
                            modifier = Modifier.weight(1f).padding(horizontal = 1.dp),
                            colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor),
                            contentPadding = PaddingValues(2.dp)
                        ) {
                            Text(option)
                        }
                    }
                }
                Spacer(Modifier.height(32.dp))
                // Progress is shown one-based: at step 2 of 5 flagged answers it reads "3 / 5" and
                // fills the bar to 0.6.
                Text("Progress: ${currentStep + 1} / ${reviewIndices.size}", style = MaterialTheme.typography.bodySmall)
                LinearProgressIndicator(
                    progress = { (currentStep + 1).toFloat() / reviewIndices.size },
                    modifier = Modifier.fillMaxWidth().height(8.dp).padding(vertical = 4.dp)
                )
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // On the first question, Previous returns to the identity step only for a
                    // low-confidence scan; otherwise it does nothing.
                    Button(
                        onClick = {
                            if (currentStep > 0) {
                                currentStep--
                            } else if (entity.matchConfidence < 0.8) {
                                currentStep = -1
                            }
                        },
                        modifier = Modifier.width(120.dp).height(56.dp)
                    ) {
                        Text("Previous")
                    }
                    // Finish replaces Next only on the last step, and only after that answer has
                    // been chosen, since only the option buttons clear needsReview. Earlier
                    // flagged answers left unchosen do not hold it back.
                    if (currentStep == reviewIndices.size - 1 && !answers[index].needsReview) {
                        Button(
                            onClick = {
                                if (!isSaving) scope.launch {
                                    saveReviewedScan(database, entity, answers, studentName, studentRoll, startTime, gson, reviewIndices, onDone)
                                }
                                isSaving = true
                            },
                            modifier = Modifier.width(140.dp).height(56.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
                        ) {
                            Text("Finish")
                        }
                    } else {
                        // Next stays on the last step, which is left only by Finish once answered.
                        Button(
                            onClick = { if (currentStep < reviewIndices.size - 1) currentStep++ },
                            modifier = Modifier.width(120.dp).height(56.dp)
                        ) {
                            Text("Next")
                        }
                    }
                }
            }
        } else {
            // Reached only when nothing is flagged and the scan started at step 0. Confirming
            // identity with nothing flagged saves from step −1, and question steps never pass the
            // last index.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Auto-approving...")
                // Keyed on Unit, this effect runs once when the branch enters composition. It
                // saves the answers unchanged, with name and roll as read from the scan.
                LaunchedEffect(Unit) {
                    saveReviewedScan(database, entity, answers, studentName, studentRoll, startTime, gson, reviewIndices, onDone)
                }
            }
        }
    }
}

/**
 * Root of the review flow, holding selectedScan, showSyncScreen and scoreDetailScan, which decide
 * whether the list, a scan's review, the sync screen or the score dialog is shown. The back key
 * closes the sync screen first, then a selected scan. Counters come from DAO queries that are
 * reloaded whenever either observed list changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewQueueScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val database = remember { AppDatabase.getDatabase(context) }
    val syncManager = remember { SyncManager(context) }
    val snackbarHostState = remember { SnackbarHostState() }

    // collectAsState starts with empty lists, so the first frame shows an empty queue and zero
    // ready scans until the flows emit.
    val pendingScans by database.scanDao().getScansPendingReview().collectAsState(initial = emptyList())
    val readyScans by database.scanDao().getScansReadyForSync().collectAsState(initial = emptyList())

    var selectedScan by remember { mutableStateOf<ScanEntity?>(null) }
    var showSyncScreen by remember { mutableStateOf(false) }
    var showClearConfirm by remember { mutableStateOf(false) }
    var failedReviewCount by remember { mutableIntStateOf(0) }
    var totalReviewedCount by remember { mutableIntStateOf(0) }
    var totalScore by remember { mutableDoubleStateOf(0.0) }
    var isSyncing by remember { mutableStateOf(false) }
    var syncMessage by remember { mutableStateOf<String?>(null) }
    var scoreDetailScan by remember { mutableStateOf<ScanEntity?>(null) }

    // Back is intercepted only while a sub-view is open; from the plain list the press goes to the
    // system.
    BackHandler(enabled = selectedScan != null || showSyncScreen) {
        if (showSyncScreen) showSyncScreen = false else selectedScan = null
    }

    // Keyed on both lists, so each emission, such as a saved review moving a scan from pending to
    // ready, reloads the failed, reviewed and score totals.
    LaunchedEffect(pendingScans, readyScans) {
        failedReviewCount = database.scanDao().getFailedSyncCount()
        totalReviewedCount = database.scanDao().getReviewedCount()
        totalScore = database.scanDao().getTotalScore()
    }

    // The score dialog is drawn on top of whichever view is current.
    scoreDetailScan?.let { scan ->
        LocalScoreDetailDialog(
            entity = scan,
            onDismiss = { scoreDetailScan = null },
            onConfirm = {
                scope.launch {
                    // The selection is read when the coroutine runs; if the dialog has been
                    // dismissed by then, nothing is synced.
                    val current = scoreDetailScan ?: return@launch
                    syncManager.syncSingleScan(current)
                    // showSnackbar suspends until the message goes away, so the dialog closes only
                    // after that.
                    snackbarHostState.showSnackbar("Scan synced")
                    // Another scan opened meanwhile stays open.
                    if (scoreDetailScan == current) scoreDetailScan = null
                }
            }
        )
    }

    if (showClearConfirm) {
        AlertDialog(
            onDismissRequest = { showClearConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showClearConfirm = false
                    scope.launch {
                        // The confirm dialog is already hidden when the delete starts, and the
                        // snackbar follows the DAO call.
                        database.scanDao().deleteSyncedScans()
                        snackbarHostState.showSnackbar("Synced scans cleared")
                    }
                }) { Text("Clear") }
            },
            dismissButton = { TextButton(onClick = { showClearConfirm = false }) { Text("Cancel") } },
            title = { Text("Clear History") },
            text = { Text("Remove all synced scans from this device?") }
        )
    }

    // The sync screen replaces the main scaffold entirely, and its own SnackbarHost uses the
    // shared host state.
    if (showSyncScreen) {
        SyncQueueScreen(
            scans = readyScans,
            onBack = { showSyncScreen = false },
            onPush = {
                scope.launch {
                    // isSyncing swaps the upload icon for a spinner. syncMessage is cleared so an
                    // old result is not shown, then updated by each callback from syncReadyScans.
                    isSyncing = true
                    syncMessage = null
                    syncManager.syncReadyScans { message -> syncMessage = message }
                    isSyncing = false
                    // The last callback message, or a default, is shown. Because showSnackbar
                    // suspends until dismissal, the sync screen closes only afterwards.
                    snackbarHostState.showSnackbar(syncMessage ?: "Sync complete")
                    showSyncScreen = false
                }
            },
            isSyncing = isSyncing,
            syncMessage = syncMessage,
            syncManager = syncManager,
            snackbarHostState = snackbarHostState
        )
    } else {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text("Review Queue (${pendingScans.size})", fontWeight = FontWeight.SemiBold) },
                    actions = {
                        IconButton(onClick = { showClearConfirm = true }) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                        if (readyScans.isNotEmpty()) {
                            // The upload icon and the Open Sync Queue button appear only while
                            // there are ready scans.
                            IconButton(onClick = { showSyncScreen = true }) {
                                Icon(Icons.Default.CloudUpload, contentDescription = null)
                            }
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            val scan = selectedScan
            // A selected scan replaces the list with ReviewDetailScreen inside the same scaffold
            // padding. A finished save calls onDone, which clears the selection and brings the
            // list back.
            if (scan != null) {
                ReviewDetailScreen(scan, padding, onBack = { selectedScan = null }, onDone = { selectedScan = null })
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = padding,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    item {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text("Pending review: ${pendingScans.size}")
                            Text("Ready for sync: ${readyScans.size}")
                            Text("Reviewed: $totalReviewedCount")
                            Text("Failed: $failedReviewCount")
                            // totalScore is shown as whatever getTotalScore returned, printed as a
                            // Double such as 1234.0.
                            Text("Total score: $totalScore")
                            if (readyScans.isNotEmpty()) {
                                Button(onClick = { showSyncScreen = true }) { Text("Open Sync Queue") }
                            }
                        }
                    }
                    // The empty message refers only to pending scans; ready rows are still listed
                    // below it.
                    if (pendingScans.isEmpty()) {
                        item { Text("Queue is empty.", modifier = Modifier.padding(32.dp).fillMaxWidth()) }
                    } else {
                        items(pendingScans) { pending ->
                            ListItem(
                                headlineContent = { Text(pending.studentName ?: "Unknown") },
                                supportingContent = { Text("Roll: ${pending.studentRoll ?: "-"}") },
                                modifier = Modifier.clickable { selectedScan = pending }
                            )
                        }
                    }
                    // Ready scans follow the pending ones and open the local score dialog instead
                    // of the review screen.
                    items(readyScans) { ready ->
                        ListItem(
                            headlineContent = { Text(ready.studentName ?: "Unknown") },
                            supportingContent = { Text("Roll: ${ready.studentRoll ?: "-"}") },
                            modifier = Modifier.clickable { scoreDetailScan = ready }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Persists a finished review. The elapsed time, the answers re-encoded as JSON, and the confirmed
 * name and roll go to the scan DAO, then recordReviewCorrections runs on the IO dispatcher with
 * the originally flagged positions. onDone is called only after both finish, so the caller's view
 * stays open during the save.
 */
suspend fun saveReviewedScan(
    database: AppDatabase,
    entity: ScanEntity,
    answers: List<QuestionResult>,
    studentName: String,
    studentRoll: String,
    startTime: Long,
    gson: Gson,
    reviewIndices: List<Int>,
    onDone: () -> Unit
) {
    // Measured from the detail screen's first composition: a startTime of 10,000 with the clock at
    // 70,500 gives 60,500 ms.
    val reviewTimeMs = System.currentTimeMillis() - startTime
    database.scanDao().updateReviewedScan(entity.id, gson.toJson(answers), studentName, studentRoll, reviewTimeMs)
    // recordReviewCorrections receives the full answer list along with the positions that were
    // flagged before any correction.
    withContext(Dispatchers.IO) {
        recordReviewCorrections(entity, answers, reviewIndices)
    }
    // If either call throws, onDone is not reached and the caller's view stays open.
    onDone()
}
