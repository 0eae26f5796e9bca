/*
 * Creates four Compose lambdas once, at class load, and keeps them as shared singletons so every
 * composition reuses the same instances. Each wraps a content object's INSTANCE, and its integer
 * argument serves as the lambda's composition key. The keys are distinct, and they must stay that
 * way for the lambdas to be told apart.
 */
package com.teldelor.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda previousDomainHeaderItem = ComposableLambdaKt.composableLambdaInstance(124451415, false, PreviousDomainHeaderItem.INSTANCE);
    public static final ComposableLambda subdomainHintText = ComposableLambdaKt.composableLambdaInstance(-246291130, false, SubdomainHintText.INSTANCE);
    public static final ComposableLambda domainSuffixText = ComposableLambdaKt.composableLambdaInstance(1641474953, false, DomainSuffixText.INSTANCE);
    public static final ComposableLambda getStartedButtonText = ComposableLambdaKt.composableLambdaInstance(-1232026539, false, GetStartedButtonText.INSTANCE);
}
