package com.rennoren.cleaner.security.booster.boost.module.privacy;

import androidx.lifecycle.ViewModel;

/**
 * View model of the vault screen. The photo and video tabs keep their own lists (through
 * VideoRepository), so it holds nothing yet.
 */
public class PrivacyGalleryVM extends ViewModel {
}
