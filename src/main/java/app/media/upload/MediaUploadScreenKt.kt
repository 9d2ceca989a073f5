/*
 * Lets the user attach a photo or document to an attendance occurrence, then forwards the result
 * as AttendanceEvent values and navigates on. Picking an option in FileUploadField stores that
 * option and calls launchMediaUpload, which opens a picker, the document chooser or the camera.
 * The camera asks for permissions first when needed. The permission result comes back through
 * handleMediaOption, which reads the stored option. Picker results pass through handlePickedImage,
 * which checks file size. Camera results are read back from the URI saved before launch. A denied
 * permission sets the snackbar text and raises state.showSnackBar, and a LaunchedEffect watching
 * that flag shows the snackbar and then lowers the flag again.
 */
package app.media.upload

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import app.json.MediaFiles
import logging.Logger
import app.review.FileUploadField
import app.review.ButtonRow
import app.review.ExitConfirmContent
import app.navigation.navigateToShiftPopUp
import app.theme.AppTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.ClosableTitleBar
import app.ui.StatusSnackbar
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import com.pritazo.inspire.support.RouteStack
import timpani.events.AttendanceEvent
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Used as the exit dialog's confirm callback; it only hides the dialog, exactly as
 * cancelExitDialog does.
 */
private fun dismissExitDialog(openExitDialog: MutableState<Boolean>) = setBooleanState(openExitDialog, false)

private fun cancelExitDialog(openExitDialog: MutableState<Boolean>) = setBooleanState(openExitDialog, false)

/**
 * Shared setter; writing a MutableState schedules recomposition of every composable that read it.
 */
private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Wired to the status toast's dismiss action; it emits OnToastDismissed so the state can clear the
 * toast.
 */
private fun emitBackEvent(onEvent: (AttendanceEvent) -> Unit) = onEvent(AttendanceEvent.OnToastDismissed)

private fun getSelectedOption(state: MutableState<String?>): String? = state.value

private fun setSelectedOption(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun getSelectedImageUri(state: MutableState<Uri?>): Uri? = state.value

private fun setSelectedImageUri(state: MutableState<Uri?>, value: Uri?) {
    state.value = value
}

/**
 * Public one-line wrappers over the private accessors; each just reads or writes the MutableState
 * it is given.
 */
fun peekSnackBarMessage(state: MutableState<String>): String = getSnackBarMessage(state)

fun setExitDialogOpen(state: MutableState<Boolean>, open: Boolean) = setBooleanState(state, open)

fun updateSelectedOption(state: MutableState<String?>, value: String?) = setSelectedOption(state, value)

fun updateSelectedImageUri(state: MutableState<Uri?>, value: Uri?) = setSelectedImageUri(state, value)

fun requestCloseScreen(
    navController: NavController,
    onEvent: (AttendanceEvent) -> Unit
) = closeScreen(navController, onEvent)

/**
 * Builds the empty file the camera app writes into; Locale.US keeps the yyyyMMdd_HHmmss stamp in
 * ASCII digits whatever the device locale is.
 */
private fun createImageFile(context: Context): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    // App-specific external pictures folder, which can be null when storage is unavailable;
    // createTempFile with a null directory falls back to the default temp directory.
    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // createTempFile adds a unique random part after the prefix, so two shots taken within the
    // same second still get different files; it throws IOException on failure, which launchCamera
    // catches.
    val imageFile = File.createTempFile(
        "JPEG_${timeStamp}_",
        ".jpg",
        storageDir
    )
    return imageFile
}

@Composable
fun OccurrenceMediaUploadScreen(
    modifier: Modifier = Modifier,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController
) {
    // Screen-local UI state; option, image URI and snackbar text are shared with the launcher
    // callbacks below.
    val snackbarHostState = remember { SnackbarHostState() }
    var openExitDialog = remember { mutableStateOf(false) }
    val selectedOption = remember { mutableStateOf<String?>(null) }
    // Saveable so the camera target URI outlives activity recreation while the external camera app
    // is in front; the TakePicture callback reads it back.
    val selectedImageUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    var snackBarMessage = remember { mutableStateOf("") }
    val context = LocalContext.current
    val sdkVersion = Build.VERSION.SDK_INT
    // Buckets the running API level for handleMediaOption; for example API 35 gives 34, API 33
    // gives 33, and API 31 gives Q (29).
    val sdkLevel = if(sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        else if(sdkVersion >= Build.VERSION_CODES.TIRAMISU) Build.VERSION_CODES.TIRAMISU
        else Build.VERSION_CODES.Q
    // GetContent yields null when the user cancels; handlePickedImage ignores null.
    val galleryLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri: Uri? ->
        Logger.tag("TimpaniFragment").log("Image selected successfully: ${uri?.path}")
        handlePickedImage(context, uri, onEvent)
    }
    // TakePicture only reports success, so the image URI comes from selectedImageUri, set by
    // onImageUriCreated before launch; camera shots skip the size check.
    val cameraLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) {
        success: Boolean ->
        if (success) {
            getSelectedImageUri(selectedImageUri)?.let {
                onEvent(AttendanceEvent.OnMediaSelected(it))
            }
        }
    }
    // Photo picker and document results go through the same size check as gallery picks.
    val pickMediaLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        handlePickedImage(context, uri, onEvent)
    }
    val documentLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        handlePickedImage(context, uri, onEvent)
    }
    // all() over the result map is true only if every requested permission was granted, and also
    // for an empty map; that value is passed on as allowAllTypes.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.values.all { it }

        // The option stored by onValueChange decides what to do next; the two lambdas let
        // handleMediaOption write screen state it cannot reach directly.
        handleMediaOption(context, allGranted, getSelectedOption(selectedOption), galleryLauncher, pickMediaLauncher, cameraLauncher, permissions, onEvent, sdkLevel,
            { message: String ->
                setSnackBarMessage(snackBarMessage, message)
            },
            { uri ->
                setSelectedImageUri(selectedImageUri, uri)
            }
        )
    }

    // Always enabled; system back closes immediately through closeScreen, without the exit dialog
    // that the title bar's close button opens.
    BackHandler(true) {
        requestCloseScreen(navController, onEvent)
    }

    Scaffold(
        modifier = modifier
            .semantics { testTagsAsResourceId = true },
        topBar = {
            ClosableTitleBar({ setExitDialogOpen(openExitDialog, true) })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { snackbarData -> Snackbar(snackbarData) } }
    ) {
            paddingValues ->
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // These exact strings are matched in launchMediaUpload and handleMediaOption;
                // neither has an else branch, so a renamed label silently does nothing.
                val options = listOf("Insert from photo", "Take Photo", "Insert from drive")

                FileUploadField(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
                    options = options,
                    onValueChange = { value ->
                        updateSelectedOption(selectedOption, value)
                        launchMediaUpload(
                            context = context,
                            permissionLauncher = permissionLauncher,
                            galleryLauncher = galleryLauncher,
                            cameraLauncher = cameraLauncher,
                            mediaUploadType = value,
                            onEvent = onEvent,
                            onImageUriCreated = { uri -> updateSelectedImageUri(selectedImageUri, uri) },
                            androidVersionCode = sdkLevel,
                            pickMediaLauncher = pickMediaLauncher,
                            documentLauncher = documentLauncher
                        )
                    },
                    state = state,
                    onEvent = onEvent
                )
            }
            // With fill = false, the weight does not force the spacer to take up space; it only
            // sits between the upload field and ButtonRow.
            Spacer(
                modifier = Modifier
                    .weight(1f, fill = false)
            )

            // Next always adds the DocumentUpload summary question, uploads only if
            // state.capturedPhoto is set, and then navigates, in that order.
            ButtonRow(
                nextEnabled = true,
                onBack = { requestCloseScreen(navController, onEvent) },
                onNext = {
                    onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.DocumentUpload)))
                    state.capturedPhoto?.let { uri ->
                        onEvent(AttendanceEvent.OnMediaUpload(uri, context.contentResolver,context.cacheDir))
                    }
                    navController.navigateToShiftPopUp()

                }
            )
        }
    }

    // Keyed on the flag, so the effect restarts each time it changes; showSnackbar suspends until
    // the user taps the action or the snackbar is dismissed, and the text is whatever
    // handleMediaOption set last.
    LaunchedEffect(state.showSnackBar) {
        if (state.showSnackBar) {
            when (snackbarHostState.showSnackbar(
                peekSnackBarMessage(snackBarMessage),
                actionLabel = context.getString(R.string.settings),
                withDismissAction = false
            )) {
                // The action opens this app's system settings page, where a denied permission can
                // be granted by hand.
                SnackbarResult.ActionPerformed -> {
                    // Handle action click
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                    context.startActivity(intent)
                    // Both outcomes lower the flag, so the next denial changes the key from false
                    // to true again and shows a new snackbar.
                    onEvent(AttendanceEvent.OnShowSnackBar(false))
                }

                SnackbarResult.Dismissed -> {
                    onEvent(AttendanceEvent.OnShowSnackBar(false))
                }
            }
        }
    }

    // Opened only from the title bar's close button; the confirm and cancel callbacks both hide
    // it.
    if (isExitDialogOpen(openExitDialog)) {
        ExitConfirmContent(
            onConfirm = { dismissExitDialog(openExitDialog) },
            onCancel = { cancelExitDialog(openExitDialog) },
            navController = navController,
            onEvent = onEvent
        )
    }

    (state).toast?.let { toast ->
        StatusSnackbar(
            title = stringResource(id = toast.title),
            message = toast.stringMessage ?: stringResource(id = toast.message),
            type = toast.type,
            dismissAction = {
                emitBackEvent(onEvent)
            }
        )
    }
}

private fun getSnackBarMessage(state: MutableState<String>): String = state.value

private fun setSnackBarMessage(state: MutableState<String>, value: String) {
    state.value = value
}

private fun isExitDialogOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Dispatches on the option label; the photo and drive paths open pickers directly, while only the
 * camera path may request runtime permissions.
 */
fun launchMediaUpload(
    context: Context,
    mediaUploadType: String,
    onEvent: (AttendanceEvent) -> Unit,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    galleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Uri?>,
    cameraLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Uri, Boolean>,
    pickMediaLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, Uri?>,
    documentLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Uri?>,
    androidVersionCode: Int,
    onImageUriCreated: (Uri) -> Unit
) {
    when (mediaUploadType) {
        "Insert from photo" -> {
            launchImagePicker(context, permissionLauncher, galleryLauncher, pickMediaLauncher)
        }

        "Take Photo" -> {
            launchCameraWithPermission(context, permissionLauncher, cameraLauncher, onImageUriCreated)
        }

        "Insert from drive" -> {
            launchDocumentPicker(context, documentLauncher, androidVersionCode, galleryLauncher, permissionLauncher)
        }
    }
}

fun launchImagePicker(
    context: Context,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    galleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Uri?>,
    pickMediaLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, Uri?>,

    allowAllTypes: Boolean = false
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13+ (API 33+): Use modern photo picker
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    } else {
        // Android 12 and lower: Use GetContent fallback
        galleryLauncher.launch(if (allowAllTypes) "*/*" else "image/*")
    }
}

/**
 * Below Q the camera flow also asks for WRITE_EXTERNAL_STORAGE. If every permission is already
 * granted, the camera opens at once; otherwise the request result continues in handleMediaOption
 * under "Take Photo".
 */
private fun launchCameraWithPermission(
    context: Context,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    cameraLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Uri, Boolean>,
    onImageUriCreated: (Uri) -> Unit
) {
    val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(Manifest.permission.CAMERA)
            } else {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            }

    val allGranted =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    if (allGranted) {
        launchCamera(context, cameraLauncher, onImageUriCreated)
    } else {
        permissionLauncher.launch(permissions)
    }
}

/**
 * From API 30 OpenDocument is limited to PDF, plain text, images and DOCX; on older devices
 * GetContent accepts any type.
 */
private fun launchDocumentPicker(
    context: Context,
    documentLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Uri?>,
    androidVersionCode: Int,
    galleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Uri?>,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        documentLauncher.launch(
            arrayOf(
                "application/pdf", // PDF
                "text/plain", // TXT
                "image/*", // JPG, PNG, etc.
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // DOCX
            )
        )
    } else {
        galleryLauncher.launch("*/*") // fallback for older devices
    }
}

/**
 * An IOException while creating the file leaves imageFile null, and then nothing launches and no
 * event is sent.
 */
fun launchCamera(
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    onImageUriCreated: (Uri) -> Unit) {
    val imageFile: File? = try {
        createImageFile(context)
    } catch (e: IOException) {
        null
    }
    imageFile?.let {
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val imageUri: Uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            it
        )
        // The URI is saved before launching because the TakePicture result carries no URI.
        onImageUriCreated(imageUri)
        cameraLauncher.launch(imageUri)
    }
}

/**
 * A null URI (cancelled pick) is ignored. A file that MediaFiles.isLargeFile flags emits
 * OnFileExceedsSizeLimit instead of OnMediaSelected.
 */
private fun handlePickedImage(
    context: Context,
    uri: Uri?,
    onEvent: (AttendanceEvent) -> Unit
) {
    uri?.let {
        if (MediaFiles.isLargeFile(context.contentResolver, it)) {
            onEvent(AttendanceEvent.OnFileExceedsSizeLimit)
            // let is inline, so this return leaves handlePickedImage itself, and OnMediaSelected
            // is never sent for a large file.
            return
        }
        onEvent(AttendanceEvent.OnMediaSelected(it))
    }
}

/**
 * Runs after a permission request, with allowAllTypes meaning every requested permission was
 * granted. Each branch sets its snackbar text first, so the text is ready if
 * notifyPermissionDenied raises the flag; a null or unknown option does nothing.
 */
fun handleMediaOption(
    context: Context,
    allowAllTypes: Boolean,
    mediaUploadOption: String?,
    galleryLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Uri?>,
    pickMediaLauncher: androidx.activity.compose.ManagedActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest, Uri?>,
    cameraLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Uri, Boolean>,
    permissions: Map<String, @JvmSuppressWildcards Boolean>,
    onEvent: (AttendanceEvent) -> Unit,
    sdkLevel : Int,
    onSnackBarMessage: (String) -> Unit,
    onImageUriCreated: (Uri) -> Unit
) {
    when (mediaUploadOption) {
        "Take Photo" -> {
            onSnackBarMessage(context.getString(R.string.camera_permission_denied))
            // Logic for taking a photo with camera
            if (allowAllTypes) {
                launchCamera(context, cameraLauncher,onImageUriCreated)
                Logger.tag("TimpaniFragment")
                    .log("Camera permission granted, proceeding with camera upload")
            } else {
                notifyPermissionDenied(onEvent)
            }
        }

        "Insert from photo" -> {
            onSnackBarMessage(context.getString(R.string.storage_permission_denied))
            // On 34 and up the map keys are checked in order. For example,
            // {READ_MEDIA_VISUAL_USER_SELECTED=true, READ_MEDIA_IMAGES=false} opens the photo
            // picker even though allowAllTypes is false. A map with only READ_MEDIA_IMAGES=true
            // opens GetContent.
            if (sdkLevel >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14+ (API 34+): Use modern photo picker or fallback to GetContent
                when {
                    permissions[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true -> {
                        pickMediaLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    }

                    permissions[Manifest.permission.READ_MEDIA_IMAGES] == true -> {
                        galleryLauncher.launch("image/*")
                    }

                    else -> {
                        notifyPermissionDenied(onEvent)
                    }
                }
            } else if (sdkLevel >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ (API 33+)
                when {
                    permissions[Manifest.permission.READ_MEDIA_IMAGES] == true -> {
                        galleryLauncher.launch("image/*")
                    }
                    else -> {
                        notifyPermissionDenied(onEvent)
                    }
                }
            } else {
                // Android 12 and lower
                when {
                    // Below 33 there are no media-specific permissions to inspect, so the overall
                    // grant decides.
                    allowAllTypes -> {
                        galleryLauncher.launch("image/*")
                    }
                    else -> {
                        notifyPermissionDenied(onEvent)
                    }
                }
            }
        }

        "Insert from drive" -> {
            onSnackBarMessage(context.getString(R.string.document_permission_denied))
            when {
                // Any full grant opens GetContent with every MIME type; the OpenDocument type list
                // is not used here.
                allowAllTypes -> {
                    // Permission granted, open gallery
                    galleryLauncher.launch("*/*")
                }
                else -> {
                    notifyPermissionDenied(onEvent)
                }
            }
        }
    }
}

/**
 * Only raises the flag; the LaunchedEffect in the screen shows the snackbar with the text set
 * beforehand.
 */
fun notifyPermissionDenied(
    onEvent: (AttendanceEvent) -> Unit
) {
    onEvent(AttendanceEvent.OnShowSnackBar(show = true))
}

/**
 * Shared by system back and the Back button. It clears a pending snackbar flag before leaving, and
 * then pops the navigation back stack and RouteStack in that order.
 */
private fun closeScreen(
    navController: NavController,
    attendanceEvent: (AttendanceEvent) -> Unit
) {
    attendanceEvent(AttendanceEvent.OnShowSnackBar(show = false))
    navController.navigateUp()
    RouteStack.pop()
}
