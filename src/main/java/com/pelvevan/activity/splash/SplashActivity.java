/*
 * Shows a splash screen until its view model reports readiness, then opens the home screen and
 * closes itself. onCreate must obtain the view model before subscribing to its splash state.
 * startHomeActivity both launches the home activity and finishes this one, so Back does not return
 * to the splash.
 */
package com.pelvevan.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.ui.base.FragmentSwapActivity;
import app.common.viewmodel.splash.SplashViewModel;

import com.pelvevan.activity.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends FragmentSwapActivity {
  public SplashViewModel splashViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initViewModel();
    this.observeSplashState();
  }

  public final void initViewModel() {
    this.splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
  }

  public final void observeSplashState() {
    SplashViewModel viewModel = this.splashViewModel;
    // Throws if observeSplashState runs before initViewModel has set the field.
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("splashViewModel");
      throw null;
    }

    // The observer is bound to this activity's lifecycle, so updates arrive only while it is
    // started and stop when it is destroyed.
    viewModel.getSplashState().observe(this, new Observer<Boolean>() {
      @Override
      public final void onChanged(Boolean state) {
        boolean hasState = state != null;
        boolean isReady = false;
        // A null or false state leaves the splash showing; only true navigates.
        if (hasState) {
          isReady = state;
          if (isReady) {
            SplashActivity.navigateToHome(SplashActivity.this);
            return;
          }
        }

      }
    });
  }

  public final void startHomeActivity() {
    this.startActivity(new Intent(this, HomeActivity.class));
    this.finish();
  }

  public static final void navigateToHome(SplashActivity activity) {
    activity.startHomeActivity();
  }
}
