/*
 * Wraps Cling action callbacks into blocking calls on a renderer Device. Each public method finds
 * the AVTransport or RenderingControl service, runs one action through run, and reads the answer
 * from a one-element array filled in by the callback. A missing device or service returns null, -1
 * or false without sending anything, and a failed or interrupted action returns the same. play
 * chains SetAVTransportURI and Play, and goon chains Seek and Play; each stops at the first
 * failure.
 */
package com.telredor.radio.view.dlna;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.meta.StateVariable;
import org.fourthline.cling.model.meta.StateVariableAllowedValueRange;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.GetMediaInfo;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.renderingcontrol.callback.GetMute;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetMute;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;

/**
 * Controls a UPnP media renderer through the control point: AVTransport (set URI, play, pause, stop, seek,
 * position, state, media) and RenderingControl (volume, mute). Calls without a callback wait for the answer; the
 * others hand it to the callback.
 */
public class MediaCtrlInterface implements MediaCtrlIMPL {

	private static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");
	private static final UDAServiceType RENDERING_CONTROL = new UDAServiceType("RenderingControl");

	private final ControlPoint controlPoint;

	/**
	 * Every action in this class goes through this control point.
	 */
	public MediaCtrlInterface(ControlPoint controlPoint) {
		this.controlPoint = controlPoint;
	}

	/**
	 * A null device yields a null service, which the callers turn into their fail value or
	 * default.
	 */
	private static Service av(Device device) {
		return device == null ? null : device.findService(AV_TRANSPORT);
	}

	private static Service rc(Device device) {
		return device == null ? null : device.findService(RENDERING_CONTROL);
	}

	/** Runs the action and waits; true when it succeeded. */
	private boolean run(ActionCallback callback, boolean[] ok) {
		try {
			// execute returns a Future, and get blocks the calling thread until the action is done
			// and its callback has set the flag. Any exception, including an interrupt, counts as
			// failure.
			controlPoint.execute(callback).get();
		} catch (Exception e) {
			return false;
		}
		// ok is set only in success or received, so a failure callback leaves it false.
		return ok[0];
	}

	@Override
	public String getMediaDuration(Device dmrDevice, final MediaCallback mediaCallback) {
		Service service = av(dmrDevice);
		if (service == null) {
			return null;
		}
		// One-element arrays carry results out of the anonymous callback, which can only capture
		// final locals.
		final String[] duration = new String[1];
		final boolean[] ok = new boolean[1];
		run(new GetMediaInfo(service) {
			@Override
			public void received(ActionInvocation invocation, MediaInfo mediaInfo) {
				ok[0] = true;
				// getMediaDuration gives the track length as the renderer reports it, as a string.
				duration[0] = mediaInfo.getMediaDuration();
				// The callback gets the full MediaInfo before this method returns, and only on
				// success.
				if (mediaCallback != null) {
					mediaCallback.playTime(mediaInfo);
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
		// Returns null when the action failed. The getters ignore run's boolean and rely on the
		// holder staying at its initial value.
		return duration[0];
	}

	@Override
	public String getTransportState(Device dmrDevice, final MediaStateCallback stateCallback) {
		Service service = av(dmrDevice);
		if (service == null) {
			return null;
		}
		final String[] state = new String[1];
		final boolean[] ok = new boolean[1];
		run(new GetTransportInfo(service) {
			@Override
			public void received(ActionInvocation invocation, TransportInfo transportInfo) {
				ok[0] = true;
				// The state's string value is taken from TransportInfo, the same object passed to
				// stateCallback.
				state[0] = transportInfo.getCurrentTransportState().getValue();
				if (stateCallback != null) {
					stateCallback.playTime(transportInfo);
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
		return state[0];
	}

	@Override
	public String getTransportState(Device dmrDevice) {
		// This is the same query without a callback; only the returned string is used.
		return getTransportState(dmrDevice, null);
	}

	@Override
	public String getPositionInfo(Device dmrDevice, final MediaPositionCallback positionCallback) {
		Service service = av(dmrDevice);
		if (service == null) {
			return null;
		}
		final String[] relTime = new String[1];
		final boolean[] ok = new boolean[1];
		run(new GetPositionInfo(service) {
			@Override
			public void received(ActionInvocation invocation, PositionInfo positionInfo) {
				ok[0] = true;
				// RelTime is the current position within the track, as a string.
				relTime[0] = positionInfo.getRelTime();
				if (positionCallback != null) {
					positionCallback.playTime(positionInfo);
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
		return relTime[0];
	}

	@Override
	public String getPositionInfo(Device dmrDevice) {
		return getPositionInfo(dmrDevice, null);
	}

	@Override
	public int getVoice(Device dmrDevice) {
		Service service = rc(dmrDevice);
		if (service == null) {
			return -1;
		}
		// Starts at -1, so a failed read returns the same -1 as a missing service.
		final int[] volume = { -1 };
		final boolean[] ok = new boolean[1];
		run(new GetVolume(service) {
			@Override
			public void received(ActionInvocation invocation, int currentVolume) {
				ok[0] = true;
				volume[0] = currentVolume;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
		return volume[0];
	}

	/** The range of the renderer's Volume state variable; 0..100 when it gives none. */
	private StateVariableAllowedValueRange volumeRange(Device dmrDevice) {
		Service service = rc(dmrDevice);
		// Reads the variable from the service description; no action is sent to the renderer.
		StateVariable volume = service == null ? null : service.getStateVariable("Volume");
		// Returns null when there is no RenderingControl service, no Volume variable or no
		// declared range. The callers then use 0 and 100.
		return volume == null ? null : volume.getTypeDetails().getAllowedValueRange();
	}

	@Override
	public int getMaxVolumeValue(Device dmrDevice) {
		StateVariableAllowedValueRange range = volumeRange(dmrDevice);
		// The range bounds are longs and are cast to int.
		return range == null ? 100 : (int) range.getMaximum();
	}

	@Override
	public int getMinVolumeValue(Device dmrDevice) {
		StateVariableAllowedValueRange range = volumeRange(dmrDevice);
		// A renderer giving 0 to 100 yields 0 here, the same as one giving no range.
		return range == null ? 0 : (int) range.getMinimum();
	}

	@Override
	public boolean setVoice(Device dmrDevice, final int voiceValue) {
		Service service = rc(dmrDevice);
		if (service == null) {
			return false;
		}
		final boolean[] ok = new boolean[1];
		return run(new SetVolume(service, voiceValue) {
			@Override
			public void success(ActionInvocation invocation) {
				// SetVolume reports no value, so success alone sets the flag.
				ok[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
	}

	@Override
	public boolean play(final Device dmrDevice, final String url) {
		Service service = av(dmrDevice);
		// A device without AVTransport returns false before anything is sent.
		if (service == null) {
			return false;
		}
		final boolean[] set = new boolean[1];
		boolean uriSet = run(new SetAVTransportURI(service, url) {
			@Override
			public void success(ActionInvocation invocation) {
				set[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, set);
		// Play is sent only after the URI was accepted; a rejected URI returns false with no Play.
		return uriSet && resume(service);
	}

	/**
	 * Sends Play for whatever URI the service already holds; play and goon both use it.
	 */
	private boolean resume(Service service) {
		final boolean[] ok = new boolean[1];
		return run(new Play(service) {
			@Override
			public void success(ActionInvocation invocation) {
				ok[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
	}

	@Override
	public String getMute(Device dmrDevice) {
		Service service = rc(dmrDevice);
		if (service == null) {
			return null;
		}
		final String[] mute = new String[1];
		final boolean[] ok = new boolean[1];
		run(new GetMute(service) {
			@Override
			public void received(ActionInvocation invocation, boolean currentMute) {
				ok[0] = true;
				// The boolean is turned into "1" or "0", the same strings setMute accepts.
				mute[0] = currentMute ? "1" : "0";
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
		return mute[0];
	}

	@Override
	public boolean setMute(final Device dmrDevice, String desiredMute) {
		Service service = rc(dmrDevice);
		if (service == null) {
			return false;
		}
		final boolean[] ok = new boolean[1];
		// Mute is on for "1" or "true" in any case. Every other string, and null, means unmute.
		return run(new SetMute(service, "1".equals(desiredMute) || "true".equalsIgnoreCase(desiredMute)) {
			@Override
			public void success(ActionInvocation invocation) {
				ok[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
	}

	@Override
	public boolean stop(final Device dmrDevice) {
		Service service = av(dmrDevice);
		if (service == null) {
			return false;
		}
		final boolean[] ok = new boolean[1];
		return run(new Stop(service) {
			@Override
			public void success(ActionInvocation invocation) {
				ok[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
	}

	@Override
	public boolean pause(final Device dmrDevice) {
		Service service = av(dmrDevice);
		if (service == null) {
			return false;
		}
		final boolean[] ok = new boolean[1];
		// Pause and Stop follow the same pattern: the answer is run's flag, true only on success.
		return run(new Pause(service) {
			@Override
			public void success(ActionInvocation invocation) {
				ok[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
	}

	/** Goes on playing from {@code url}, a relative time "hh:mm:ss": seeks there and plays. */
	@Override
	public boolean goon(final Device dmrDevice, final String url) {
		Service service = av(dmrDevice);
		// Play is sent only if the seek succeeded, and a missing service stops before the seek is
		// tried.
		return service != null && seek(dmrDevice, url) && resume(service);
	}

	@Override
	public boolean seek(final Device dmrDevice, final String position) {
		Service service = av(dmrDevice);
		if (service == null) {
			return false;
		}
		final boolean[] ok = new boolean[1];
		// The target string is passed unchanged to Cling's Seek.
		return run(new Seek(service, position) {
			@Override
			public void success(ActionInvocation invocation) {
				ok[0] = true;
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
			}
		}, ok);
	}
}
