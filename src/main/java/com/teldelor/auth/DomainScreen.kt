/*
 * Runs the custom domain sign-in screen in Jetpack Compose. DomainScreen draws the domain input
 * and the list of saved domains through OnContent on every composition, then switches on the
 * current DomainState to add a loader, a snackbar or a side effect. The initial, create,
 * load-organization and save-organization states each go to a small private composable that starts
 * one LaunchedEffect keyed on that state and passes it and the view model to an effect helper.
 * Loaded or removed saved domains arrive as states that DomainScreen copies into previousDomains,
 * which the list reads.
 */
package com.teldelor.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DismissDirection
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.teldelor.components.theme.TeldelorTheme
import com.teldelor.components.views.loading.Loading
import com.teldelor.core.CustomDomainViewModel

/**
 * Custom domain entry screen. Shows the domain input and previously used domains, and reacts to
 * each change of [domainState].
 */
@Composable
public fun DomainScreen(
  snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
  viewModel: CustomDomainViewModel? = null,
  domainState: MutableState<DomainState> = remember {
    // The default starts the screen in the initial state, so the first composition takes the
    // Initialize branch.
    mutableStateOf(CustomDomainInitialState)
  },
  previousDomains: MutableState<List<String>> = remember {
    mutableStateOf(emptyList())
  },
  onSuccess: ((fullDomain: String) -> Unit)? = null
) {
  // Both callbacks are built from the same view model, which may be null when the screen is
  // previewed or used without one.
  val onSelect = ValidateDomainLambda(viewModel = viewModel)
  val onRemove = RemovePreviousDomainLambda(viewModel = viewModel)
  // The content is drawn before the state switch and on every recomposition, so the branches below
  // only add to it and never replace it.
  OnContent(
    domains = previousDomains,
    onSelect = onSelect,
    onRemove = onRemove
  )
  // The value is read here, so any write to domainState recomposes this function and picks a new
  // branch; states not listed fall through to else and show only the content.
  when (val state = domainState.value) {
    is IdleAction -> Loading()
    is CustomDomainInitialState -> Initialize(
      viewModel = viewModel,
      state = state,
      previousDomainsRequest = PreviousDomainsRequest(viewModel = viewModel),
      onStateChanged = remember(domainState) {
        // Keyed on domainState, the setter is rebuilt only when a different MutableState is passed
        // in, not on every recomposition.
        DomainStateSetter(domainState)
      }
    )
    is OnCreateDomain -> CreateDomain(
      viewModel = viewModel,
      state = state
    )
    is OnLoadOrganization -> LoadOrganization(
      viewModel = viewModel,
      state = state
    )
    is DomainOnSaveOrganization -> SaveOrganization(
      viewModel = viewModel,
      state = state
    )
    is OnError -> {
      // Every OnError shows the same invalid-subdomain message; the error value only restarts the
      // snackbar effect.
      ShowError(
        snackbarHostState = snackbarHostState,
        error = state
      )
    }
    is DomainSuccess -> {
      // A loader covers the content while the success handling runs.
      Loading()
      LaunchedEffect(state) {
        // The collector gets domainState along with onSuccess, so it can move the screen on once
        // the callback is handled.
        OnSuccessCollector(
          onSuccess = onSuccess,
          domainState = domainState
        ).invoke()
      }
    }
    is OnPreviousDomainLoaded -> previousDomains.value = state.domains
    is OnPreviousDomainRemoved -> previousDomains.value = previousDomains.value.toMutableList()
      .apply { remove(state.domain) }
    else -> Unit
  }
}

/**
 * Starts the first step when the screen begins. The effect is keyed on the state instance, so it
 * is cancelled when another branch is taken and restarts only for a new key.
 */
@Composable
private fun Initialize(
  viewModel: CustomDomainViewModel?,
  state: CustomDomainInitialState,
  previousDomainsRequest: PreviousDomainsRequest,
  onStateChanged: (DomainState) -> Unit
) {
  LaunchedEffect(state) {
    CustomDomainStateEffect(
      model = viewModel,
      onInitialized = previousDomainsRequest,
      initialState = state,
      onStateChanged = onStateChanged
    )
  }
}

/**
 * Runs domain creation once per OnCreateDomain key; leaving the branch cancels it.
 */
@Composable
private fun CreateDomain(
  viewModel: CustomDomainViewModel?,
  state: OnCreateDomain
) {
  LaunchedEffect(state) {
    CreateDomainEffect(
      viewModel = viewModel,
      domainState = state
    )
  }
}

/**
 * Runs organization loading once per OnLoadOrganization key; leaving the branch cancels it.
 */
@Composable
private fun LoadOrganization(
  viewModel: CustomDomainViewModel?,
  state: OnLoadOrganization
) {
  LaunchedEffect(state) {
    LoadOrganizationEffect(
      viewModel = viewModel,
      request = state
    )
  }
}

/**
 * Runs the save once per DomainOnSaveOrganization key; leaving the branch cancels it.
 */
@Composable
internal fun SaveOrganization(
  viewModel: CustomDomainViewModel?,
  state: DomainOnSaveOrganization
) {
  LaunchedEffect(state) {
    SaveDomainEffect(
      viewModel = viewModel,
      organizationHolder = state
    )
  }
}

@Composable
public fun OnContent(
  domains: State<List<String>>,
  onSelect: (String) -> Unit,
  onRemove: (index: Int, domain: String) -> Unit
) {
  // rememberSaveable keeps the typed text across configuration changes and process restore.
  val input = rememberSaveable { mutableStateOf("") }
  // Worked out only on first composition, from the restored text if there is one. For "acme.io" it
  // starts true, for "" it starts false.
  val hasDot = remember { mutableStateOf(input.value.contains(".")) }
  val regex = "[a-z0-9-_.]*.".toRegex()
  val focusManager = LocalFocusManager.current
  val paddingValues = PaddingValues(24.dp)
  LazyColumn(
    contentPadding = paddingValues,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    content = DomainListContent(
      domains = domains,
      input = input,
      pattern = regex,
      hasDot = hasDot,
      focus = focusManager,
      onSelect = onSelect,
      onRemove = onRemove
    )
  )
}

@Composable
public fun ShowError(
  snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
  error: OnError
) {
  // Resolved here because stringResource is composable and cannot be called inside the effect's
  // coroutine.
  val invalidSubdomain = stringResource(id = R.string.domain_error_invalid_subdomain)
  // The snackbar host fills the screen so its message sits at the bottom center above the content.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .padding(8.dp),
    contentAlignment = Alignment.BottomCenter
  ) {
    SnackbarHost(
      hostState = snackbarHostState
    )
  }
  // Keyed on the error, so a new error value shows the message again.
  LaunchedEffect(error) {
    SnackbarEffect(
      snackbarHostState = snackbarHostState,
      message = invalidSubdomain
    )
  }
}

@Composable
public fun LoginBox(
  input: MutableState<String>,
  regex: Regex,
  hasDot: MutableState<Boolean>,
  focusManager: FocusManager,
  onSubmit: (subdomain: String) -> Unit
) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(8.dp))
      .background(color = TeldelorTheme.colorScheme.background)
      .padding(24.dp),
    contentAlignment = Alignment.TopStart
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_auth_logo),
        contentDescription = stringResource(id = R.string.domain_logo_description)
      )
      Spacer(modifier = Modifier.height(32.dp))
      Text(
        text = stringResource(id = R.string.domain_title),
        color = TeldelorTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
        style = ButtonStyles.titleStyle
      )
      Spacer(modifier = Modifier.height(8.dp))
      Text(
        text = stringResource(id = R.string.domain_subtitle, stringResource(id = R.string.app_name)),
        color = TeldelorTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
        style = ButtonStyles.subtitleStyle
      )
      Spacer(modifier = Modifier.height(32.dp))
      Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Text is aligned to the end so it meets the domain suffix drawn to its right.
        TextField(
          value = input.value,
          onValueChange = ValidateInputChange(
            regex = regex,
            input = input,
            hasDot = hasDot
          ),
          modifier = Modifier.widthIn(min = 1.dp, max = Dp.Infinity),
          textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.End),
          placeholder = { SubdomainHintText() },
          colors = TextFieldDefaults.colors(
            unfocusedContainerColor = Color.Transparent
          ),
          keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
          keyboardActions = KeyboardActions(
            onDone = ClearFocusOnSubmit(
              focusManager = focusManager,
              onSubmit = onSubmit,
              input = input
            )
          ),
          maxLines = 1
        )
        // The suffix shows only while hasDot is false, and it animates in and out as the flag
        // changes.
        AnimatedVisibility(
          visible = !hasDot.value,
          content = { with(DomainSuffixText) { drawDomainSuffix() } }
        )
      }
      Spacer(modifier = Modifier.height(32.dp))
      // Tapping the button and pressing Done both submit the same input and clear focus through
      // separate helpers.
      Button(
        onClick = ClearFocusOnSubmitClick(
          onSubmit = onSubmit,
          textState = input,
          focusManager = focusManager
        ),
        modifier = Modifier
          .fillMaxWidth()
          .height(50.dp),
        enabled = input.value.isNotEmpty(),
        shape = RoundedCornerShape(8.dp),
        content = { with(GetStartedButtonText) { invoke() } }
      )
    }
  }
}

@Composable
public fun PreviousDomainHeader() {
  Spacer(modifier = Modifier.size(24.dp))
  // Kotlin's uppercase() follows locale-invariant rules, so the header looks the same in every
  // device locale.
  Text(
    text = stringResource(id = R.string.domain_label_previous_domains).uppercase(),
    textAlign = TextAlign.Start,
    style = ButtonStyles.headerStyle
  )
  Spacer(modifier = Modifier.size(8.dp))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PreviousDomainItem(
  domainName: String,
  onRemove: (Int, String) -> Unit,
  index: Int,
  itemsState: State<List<String>>,
  inputState: MutableState<String>,
  hasDotState: MutableState<Boolean>,
  onSelect: (String) -> Unit
) {
  // The threshold lambda sets how far a row must be swiped before it counts as dismissed.
  val domainItemDismissState = rememberDismissState(
    positionalThreshold = DismissThresholdLambda
  )
  // Only end-to-start swipes are enabled below, so this is the only dismissed state that can
  // occur.
  if (domainItemDismissState.isDismissed(DismissDirection.EndToStart)) {
    // Keyed on domainName, so the removal effect runs once for each dismissed domain. The helper's
    // result is called with this coroutine scope.
    LaunchedEffect(domainName) {
      DismissSnapCoroutine(
        domain = domainName,
        state = domainItemDismissState,
        onDismissed = onRemove,
        index = index
      )(this)
    }
  }
  // Only the outer corners of the list are rounded.
  val domainItemShape = if (itemsState.value.size == 1) RoundedCornerShape(size = 8.dp)
  else when (index) {
    // With three rows, index 0 gets the top corners, index 2 the bottom corners and index 1 none.
    // A single row is handled above because index 0 would also be the last index.
    0 -> RoundedCornerShape(
      topStart = 8.dp,
      topEnd = 8.dp,
      bottomStart = 0.dp,
      bottomEnd = 0.dp
    )
    itemsState.value.lastIndex -> RoundedCornerShape(
      topStart = 0.dp,
      topEnd = 0.dp,
      bottomStart = 8.dp,
      bottomEnd = 8.dp
    )
    else -> RoundedCornerShape(0.dp)
  }
  // Clipping with the chosen shape rounds the swipe background as well as the row content. Both
  // builders are called with the SwipeToDismiss row scope.
  SwipeToDismiss(
    state = domainItemDismissState,
    background = { SwipeBackgroundContent(dismissState = domainItemDismissState)(this) },
    dismissContent = {
      PreviousDomainItemContent(
        dismissState = domainItemDismissState,
        inputState = inputState,
        domainName = domainName,
        hasDotState = hasDotState,
        onSelect = onSelect,
        index = index,
        itemsState = itemsState
      )(this)
    },
    modifier = Modifier.clip(domainItemShape),
    directions = setOf(DismissDirection.EndToStart)
  )
}
