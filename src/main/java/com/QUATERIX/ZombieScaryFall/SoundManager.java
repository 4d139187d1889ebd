/*
 * Wraps the cocos2d SoundEngine singleton in a lazily created shared instance that preloads the
 * game's raw audio and maps enum ids to resources. Every play call first checks
 * ZombieScary.shared().g_bSound, so nothing plays while that flag is false. pause() and resume()
 * mute and restore the background volume instead of stopping playback. releaseSoundMgr() frees all
 * loaded audio and drops the instance, so the next sharedManager() call builds and preloads a
 * fresh one.
 */
package com.QUATERIX.ZombieScaryFall;

import android.app.Activity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
  /**
   * Null until the first sharedManager() call, and null again after releaseSoundMgr().
   */
  private static SoundManager _sharedManager = null;

  /**
   * Background volume that the constructor applies and resume() restores; effects stay at 1 unless
   * setEffectVolume changes them.
   */
  private final float BG_VOLUME = 0.4f;
  private final float EFFECT_VOLUME = 1f;

  private SoundEngine m_soundEngine;

  /**
   * Releases both effects and sounds before clearing the reference, so the engine holds nothing
   * from this instance.
   */
  public static void releaseSoundMgr() {
    _sharedManager.releaseAll();
    _sharedManager = null;
  }

  public static SoundManager sharedManager() {
    if (_sharedManager == null) {
      _sharedManager = new SoundManager();
    }

    return _sharedManager;
  }

  public SoundManager() {
    this.m_soundEngine = SoundEngine.sharedEngine();

    m_soundEngine.setSoundVolume(BG_VOLUME);
    m_soundEngine.setEffectsVolume(EFFECT_VOLUME);

    Activity act = CCDirector.sharedDirector().getActivity();

    m_soundEngine.preloadSound(act, R.raw.buttonclick);
    m_soundEngine.preloadSound(act, R.raw.success);
    m_soundEngine.preloadSound(act, R.raw.fail);
    m_soundEngine.preloadSound(act, R.raw.increase);

    // The background track is preloaded along with the effects, but playBGM plays it through
    // playSound rather than playEffect.
    m_soundEngine.preloadSound(act, R.raw.bgm);
  }

  public void setEffectVolume(float volume) {
    m_soundEngine.setEffectsVolume(volume);
  }

  public void setSoundVolume(float volume) {
    m_soundEngine.setSoundVolume(volume);
  }

  public static enum BGM_ID {
    B_BGM
  }

  public static enum EFFECT_ID {
    E_CLICK,
    E_SUCCESS,
    E_INCREAE_SLOT,
    E_FAIL
  }

  public void playBGM(BGM_ID soundId, boolean isLoop) {
    // The global sound flag gates each call; when it is false the request is silently dropped.
    if (ZombieScary.shared().g_bSound) {
      switch (soundId) {
        case B_BGM:
          m_soundEngine.playSound(CCDirector.sharedDirector().getActivity(), R.raw.bgm, isLoop);
          break;
      }
    }
  }

  /**
   * Plays the track once, with no looping.
   */
  public void playBGM(BGM_ID soundId) {
    playBGM(soundId, false);
  }

  public void playEffect(EFFECT_ID id) {
    if (ZombieScary.shared().g_bSound) {
      switch (id) {
        case E_FAIL:
          m_soundEngine.playEffect(CCDirector.sharedDirector().getActivity(), R.raw.fail);
          break;
        case E_INCREAE_SLOT:
          m_soundEngine.playEffect(CCDirector.sharedDirector().getActivity(), R.raw.increase);
          break;
        case E_CLICK:
          m_soundEngine.playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buttonclick);
          break;
        case E_SUCCESS:
          m_soundEngine.playEffect(CCDirector.sharedDirector().getActivity(), R.raw.success);
          break;
      }
    }
  }

  private void releaseAll() {
    m_soundEngine.realesAllEffects();
    m_soundEngine.realesAllSounds();
  }

  /**
   * Mutes by zeroing the sound volume rather than stopping the track, so resume() continues it at
   * 0.4.
   */
  public void pause() {
    m_soundEngine.setSoundVolume(0);
  }

  public void resume() {
    m_soundEngine.setSoundVolume(BG_VOLUME);
  }

  /**
   * Stops music by releasing every loaded sound; effects are left loaded.
   */
  public void stopBGM() {
    m_soundEngine.realesAllSounds();
  }
}
