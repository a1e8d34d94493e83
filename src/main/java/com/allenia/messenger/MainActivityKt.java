/*
 * Builds two Jetpack Compose panels: a server settings panel driven by an address, status flags
 * and five callbacks, and a connection error panel driven by a message, a hint and two callbacks.
 * Each function first folds the caller's change bits and the composer's answers into dirty masks.
 * It skips its body only when every argument is marked unchanged, bit 0 is clear and y() returns
 * true. Otherwise it opens an outer DarkBg container and a DarkCard column and emits the content
 * in order. Either way, it then stores a lambda that calls the same function again with the
 * arguments it received.
 */
package com.allenia.messenger;

import A.J_2;
import A.T_2;
import A.V_2;
import A.i0;

import A0.t_2;

import D.l_2;
import D.p_2;
import D.q0_2;
import D.u0_2;

import P.o_2;

import W.G_2;

import j0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import l0.d_2;
import l0.f_2;
import l0.j_2;

import r.B_2;
import r.C_2;
import r.D_2;
import r.i_2;
import r.r_2;
import r.x_2;

import z0.k_2;

public final class MainActivityKt {
	/**
	 * DarkBg colors the outer container of both panels and the inner status block of the settings
	 * panel. AccentBlue colors the connect and primary buttons and the error message.
	 */
	static final long DarkBg = G_2.c(4279113249L);
	private static final long DarkCard = G_2.c(4279705899L);
	static final long AccentBlue = G_2.c(4280119256L);
	static final long MutedText = G_2.c(4287931320L);

	/**
	 * $changed holds three bits per argument for the first ten arguments, starting at bit 1, so it
	 * fills up to bit 29. onNotificationAction, the eleventh, therefore takes its bits from
	 * $changed1.
	 */
	static final void ServerSettingsOverlay(final String serverAddress, final Function1<? super String, Unit> onServerAddressChange, final boolean probing, final String notice, final boolean showRetry, final boolean batteryUnrestricted, final boolean notificationsEnabled, final Function0<Unit> onConnect, final Function0<Unit> onReload, final Function0<Unit> onBatteryAction, final Function0<Unit> onNotificationAction, l_2 $composer, final int $changed, final int $changed1) {
		p_2 $composer2 = (p_2) $composer;
		$composer2.R(178213474);
		// Change flags per argument, used to skip recomposition when nothing changed
		int $dirty = $changed;
		// When the caller leaves an argument's slot at zero, the composer is asked. For
		// serverAddress, f returning true sets 4 and false sets 2. Each later argument repeats
		// this three bits higher, using h for callbacks and g for booleans.
		if (($changed & 6) == 0) {
			$dirty |= $composer2.f(serverAddress) ? 4 : 2;
		}
		if (($changed & 48) == 0) {
			$dirty |= $composer2.h(onServerAddressChange) ? 32 : 16;
		}
		if (($changed & 384) == 0) {
			$dirty |= $composer2.g(probing) ? 256 : 128;
		}
		if (($changed & 3072) == 0) {
			$dirty |= $composer2.f(notice) ? 2048 : 1024;
		}
		if (($changed & 24576) == 0) {
			$dirty |= $composer2.g(showRetry) ? 16384 : 8192;
		}
		if (($changed & 196608) == 0) {
			$dirty |= $composer2.g(batteryUnrestricted) ? 131072 : 65536;
		}
		if (($changed & 1572864) == 0) {
			$dirty |= $composer2.g(notificationsEnabled) ? 1048576 : 524288;
		}
		if (($changed & 12582912) == 0) {
			$dirty |= $composer2.h(onConnect) ? 8388608 : 4194304;
		}
		if (($changed & 100663296) == 0) {
			$dirty |= $composer2.h(onReload) ? 67108864 : 33554432;
		}
		if (($changed & 805306368) == 0) {
			$dirty |= $composer2.h(onBatteryAction) ? 536870912 : 268435456;
		}
		int $dirty2 = $dirty;
		int $dirty1 = $changed1;
		if (($changed1 & 6) == 0) {
			$dirty1 |= $composer2.h(onNotificationAction) ? 4 : 2;
		}
		// 306783379 keeps bit 0 plus the low bit of each argument's slot (2, 16, 128 … 268435456).
		// It equals 306783378 only when bit 0 is clear and every slot holds the low bit. For
		// example, if probing reported changed, 256 is set instead of 128, the masked value falls
		// by 128 and the body runs.
		if (($dirty2 & 306783379) != 306783378 || ($dirty1 & 3) != 2 || !$composer2.y()) {
			o_2 inputModifier$iv = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.b, DarkBg, G_2.a_3);
			o_2 p_1$iv = androidx.compose.foundation.layout.a_2.d(inputModifier$iv, 20);
			q_2 it$iv = r.l_2.d(P.b_2.h, false);
			// The same steps open each of the five containers in this function: read N_3 and m(),
			// pass the modifier to P.a_2.d, call S(), then call l(createNode$iv) when M is true or
			// b0() otherwise. The four set$iv values fetched for this first container are reused
			// by all later ones.
			int groupKey$iv = $composer2.N_3;
			q0_2 cur$iv = $composer2.m();
			o_2 e$iv = P.a_2.d($composer2, p_1$iv);
			f_2.c.getClass();
			j_2 createNode$iv = l0.e_2.b;
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			d_2 set$iv = l0.e_2.e;
			D.d_2.L($composer2, it$iv, set$iv);
			d_2 set$iv2 = l0.e_2.d;
			D.d_2.L($composer2, cur$iv, set$iv2);
			d_2 set$iv3 = l0.e_2.f;
			// t_2.j runs only when M is true or H() no longer equals this container's group key.
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv)) {
				t_2.j(groupKey$iv, $composer2, groupKey$iv, set$iv3);
			}
			d_2 set$iv4 = l0.e_2.c;
			D.d_2.L($composer2, e$iv, set$iv4);
			o_2 p_2$iv = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.a(x1.a_2.u(androidx.compose.foundation.layout.b_2.a, t.e_2.a(16)), DarkCard, G_2.a_3), 22);
			r.f_2 verticalArrangement$iv = i_2.b;
			r_2 it$iv2 = r.p_2.a(verticalArrangement$iv, P.b_2.o, $composer2, 0);
			int groupKey$iv2 = $composer2.N_3;
			q0_2 cur$iv2 = $composer2.m();
			o_2 e$iv2 = P.a_2.d($composer2, p_2$iv);
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			D.d_2.L($composer2, it$iv2, set$iv);
			D.d_2.L($composer2, cur$iv2, set$iv2);
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv2)) {
				t_2.j(groupKey$iv2, $composer2, groupKey$iv2, set$iv3);
			}
			D.d_2.L($composer2, e$iv2, set$iv4);
			i0.b("Talvio", null, W.r_2.c, V1.d_2.N(24), null, k_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 200070, 0, 131026);
			r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 6));
			i0.b("Подключение к корпоративному серверу, фоновой службе и уведомлениям", null, MutedText, V1.d_2.N(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3462, 0, 131058);
			r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 20));
			x_2 outlinedTextFieldDefaults$iv = A.b_2.a;
			// serverAddress and onServerAddressChange fill the first two slots, so their bits pass
			// unshifted as $dirty2 & 14 and $dirty2 & 112. The field receives !probing, the same
			// flag that gates connectEnabled.
			J_2.a(serverAddress, onServerAddressChange, androidx.compose.foundation.layout.b_2.a, !probing, false, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_1$app_release(), null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, $composer2, ($dirty2 & 14) | 1573248 | ($dirty2 & 112), 12582912, 0);
			// The notice block sits between Q with its own key and q(false). Both calls run
			// whether or not the notice is shown. The notification, battery and retry blocks below
			// keep the same pairing.
			$composer2.Q(-1272421732);
			// Null is tested first, so StringsKt.isBlank never receives null.
			if (notice != null && !StringsKt.isBlank(notice)) {
				r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 10));
				// ($dirty2 >> 9) & 14 moves notice's bits from 1024/2048 down to 2/4, the slot of
				// this call's first argument.
				i0.b(notice, null, G_2.c(4294747557L), V1.d_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, (($dirty2 >> 9) & 14) | 3456, 0, 131058);
			}
			$composer2.q(false);
			r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 16));
			// Connect is disabled while probing and for any address StringsKt.isBlank accepts, even when
			// probing is false.
			boolean connectEnabled = !probing && !StringsKt.isBlank(serverAddress);
			A.a_2 colors$iv = A.b_2.a(AccentBlue, $composer2);
			// The button content is built by L.f_2.b with a fixed key and reads probing from this
			// call. ($dirty2 >> 21) & 14 moves onConnect's bits from 4194304/8388608 down to 2/4.
			V_2.a(onConnect, androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.a, 48), connectEnabled, null, colors$iv, null, null, null, null, L.f_2.b(-1845068042, new Function3() {
				@Override
				public Object invoke(Object obj, Object obj2, Object obj3) {
					invoke((D_2) obj, (l_2) obj2, ((Number) obj3).intValue());
					return Unit.INSTANCE;
				}

				public final void invoke(D_2 Button, l_2 $composer3, int $changed2) {
					Intrinsics.checkNotNullParameter(Button, "$this$Button");
					p_2 $composer4 = (p_2) $composer3;
					// When bit 16 of $changed2 is set, bit 1 is clear and y() returns true, only
					// L() runs and neither content branch is emitted.
					if (($changed2 & 17) == 16 && $composer4.y()) {
						$composer4.L();
					} else if (probing) {
						$composer4.Q(-780144013);
						T_2.a(androidx.compose.foundation.layout.b_2.e(P.l_2.a, 20), W.r_2.c, 2, 0L, 0, $composer4, 438, 24);
						$composer4.q(false);
					} else {
						$composer4.Q(-779911234);
						i0.b("Подключиться", null, 0L, 0L, null, k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer4, 196614, 0, 131038);
						$composer4.q(false);
					}
				}
			}, $composer2), $composer2, (($dirty2 >> 21) & 14) | 805306416, 488);
			r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 18));
			o_2 p_3$iv = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.a(x1.a_2.u(androidx.compose.foundation.layout.b_2.a, t.e_2.a(12)), DarkBg, G_2.a_3), 14);
			r_2 it$iv3 = r.p_2.a(new r.e_2(10), P.b_2.o, $composer2, 6);
			int groupKey$iv3 = $composer2.N_3;
			q0_2 cur$iv3 = $composer2.m();
			o_2 e$iv3 = P.a_2.d($composer2, p_3$iv);
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			D.d_2.L($composer2, it$iv3, set$iv);
			D.d_2.L($composer2, cur$iv3, set$iv2);
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv3)) {
				t_2.j(groupKey$iv3, $composer2, groupKey$iv3, set$iv3);
			}
			D.d_2.L($composer2, e$iv3, set$iv4);
			i0.b("Надёжная работа при заблокированном экране", null, W.r_2.c, V1.d_2.N(13), null, k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 200070, 0, 131026);
			C_2 it$iv4 = B_2.a(i_2.d, P.b_2.n, $composer2, 54);
			int groupKey$iv4 = $composer2.N_3;
			q0_2 cur$iv4 = $composer2.m();
			o_2 e$iv4 = P.a_2.d($composer2, androidx.compose.foundation.layout.b_2.a);
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			D.d_2.L($composer2, it$iv4, set$iv);
			D.d_2.L($composer2, cur$iv4, set$iv2);
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv4)) {
				t_2.j(groupKey$iv4, $composer2, groupKey$iv4, set$iv3);
			}
			D.d_2.L($composer2, e$iv4, set$iv4);
			// The text and the color both follow notificationsEnabled. The disabled color is the
			// same constant used for the notice text above.
			String str = notificationsEnabled ? "Уведомления: включены" : "Уведомления: отключены";
			long j = notificationsEnabled ? G_2.c(4281652121L) : G_2.c(4294747557L);
			i0.b(str, null, j, V1.d_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3072, 0, 131058);
			$composer2.Q(-789004091);
			// $dirty1 & 14 forwards onNotificationAction's bits, which already sit in the first
			// slot of the second change int.
			if (!notificationsEnabled) {
				V_2.c(onNotificationAction, null, false, null, null, null, null, null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_2$app_release(), $composer2, ($dirty1 & 14) | 805306368);
			}
			$composer2.q(false);
			$composer2.q(true);
			C_2 it$iv5 = B_2.a(i_2.d, P.b_2.n, $composer2, 54);
			int groupKey$iv5 = $composer2.N_3;
			q0_2 cur$iv5 = $composer2.m();
			o_2 e$iv5 = P.a_2.d($composer2, androidx.compose.foundation.layout.b_2.a);
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			D.d_2.L($composer2, it$iv5, set$iv);
			D.d_2.L($composer2, cur$iv5, set$iv2);
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv5)) {
				t_2.j(groupKey$iv5, $composer2, groupKey$iv5, set$iv3);
			}
			D.d_2.L($composer2, e$iv5, set$iv4);
			String str2 = batteryUnrestricted ? "Ограничения батареи: сняты" : "Батарея может разрывать фон";
			// Both status rows share the same constant for their positive state. The battery row's
			// warning color is a different constant from the notification row's.
			long j2 = batteryUnrestricted ? G_2.c(4281652121L) : G_2.c(4294688548L);
			i0.b(str2, null, j2, V1.d_2.N(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3072, 0, 131058);
			$composer2.Q(-788976025);
			// ($dirty2 >> 27) & 14 moves onBatteryAction's bits from 268435456/536870912 down to
			// 2/4.
			if (!batteryUnrestricted) {
				V_2.c(onBatteryAction, null, false, null, null, null, null, null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_3$app_release(), $composer2, (($dirty2 >> 27) & 14) | 805306368);
			}
			$composer2.q(false);
			// There are five q(true) calls in all, one for each of the five containers opened with
			// S(). Adding or removing a container needs a matching change here.
			$composer2.q(true);
			$composer2.q(true);
			$composer2.Q(-1272318872);
			if (showRetry) {
				r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 12));
				// ($dirty2 >> 24) & 14 moves onReload's bits from 33554432/67108864 down to 2/4.
				V_2.b(onReload, androidx.compose.foundation.layout.b_2.a, false, null, null, null, null, null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_4$app_release(), $composer2, (($dirty2 >> 24) & 14) | 805306416);
			}
			$composer2.q(false);
			$composer2.q(true);
			$composer2.q(true);
		} else {
			// On the skip path only L() runs, so none of the containers or texts above are emitted
			// in this call.
			$composer2.L();
		}
		// Re-runs this composable when its scope is invalidated
		u0_2 s = $composer2.s();
		if (s != null) {
			s.d = (composer, changed) -> {
				// $changed has bit 0 ORed in before it goes through D.d_2.O, while $changed1 goes
				// through unchanged. The captured arguments are the ones from this call.
				MainActivityKt.ServerSettingsOverlay(serverAddress, onServerAddressChange, probing, notice, showRetry, batteryUnrestricted, notificationsEnabled, onConnect, onReload, onBatteryAction, onNotificationAction, (l_2) composer, D.d_2.O($changed | 1), D.d_2.O($changed1));
				return Unit.INSTANCE;
			};
		}
	}

	/**
	 * $changed holds four three-bit slots: message at 6, hint at 48, onPrimary at 384 and
	 * onSecondary at 3072.
	 */
	static final void ConnectionErrorOverlay(final String message, final String hint, final Function0<Unit> onPrimary, final Function0<Unit> onSecondary, l_2 $composer, final int $changed) {
		p_2 $composer2 = (p_2) $composer;
		$composer2.R(-1564857779);
		// Change flags per argument, used to skip recomposition when nothing changed
		int $dirty = $changed;
		if (($changed & 6) == 0) {
			$dirty |= $composer2.f(message) ? 4 : 2;
		}
		if (($changed & 48) == 0) {
			$dirty |= $composer2.f(hint) ? 32 : 16;
		}
		if (($changed & 384) == 0) {
			$dirty |= $composer2.h(onPrimary) ? 256 : 128;
		}
		if (($changed & 3072) == 0) {
			$dirty |= $composer2.h(onSecondary) ? 2048 : 1024;
		}
		// 1171 is 1+2+16+128+1024. With all four arguments unchanged and bit 0 clear, $dirty is
		// 1170 and the test falls through to y(). If only hint changed, 32 replaces 16, the masked
		// value becomes 1154 and the body runs.
		if (($dirty & 1171) != 1170 || !$composer2.y()) {
			o_2 inputModifier$iv = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.b, DarkBg, G_2.a_3);
			o_2 p_1$iv = androidx.compose.foundation.layout.a_2.d(inputModifier$iv, 24);
			q_2 it$iv = r.l_2.d(P.b_2.h, false);
			int groupKey$iv = $composer2.N_3;
			q0_2 cur$iv = $composer2.m();
			o_2 e$iv = P.a_2.d($composer2, p_1$iv);
			f_2.c.getClass();
			j_2 createNode$iv = l0.e_2.b;
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			d_2 set$iv = l0.e_2.e;
			D.d_2.L($composer2, it$iv, set$iv);
			d_2 set$iv2 = l0.e_2.d;
			D.d_2.L($composer2, cur$iv, set$iv2);
			d_2 set$iv3 = l0.e_2.f;
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv)) {
				t_2.j(groupKey$iv, $composer2, groupKey$iv, set$iv3);
			}
			d_2 set$iv4 = l0.e_2.c;
			D.d_2.L($composer2, e$iv, set$iv4);
			o_2 p_2$iv = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.a(x1.a_2.u(androidx.compose.foundation.layout.b_2.a, t.e_2.a(16)), DarkCard, G_2.a_3), 22);
			r.a_2 verticalArrangement$iv = i_2.a;
			r_2 it$iv2 = r.p_2.a(new r.e_2(12), P.b_2.o, $composer2, 6);
			int groupKey$iv2 = $composer2.N_3;
			q0_2 cur$iv2 = $composer2.m();
			o_2 e$iv2 = P.a_2.d($composer2, p_2$iv);
			$composer2.S();
			if ($composer2.M) {
				$composer2.l(createNode$iv);
			} else {
				$composer2.b0();
			}
			D.d_2.L($composer2, it$iv2, set$iv);
			D.d_2.L($composer2, cur$iv2, set$iv2);
			if ($composer2.M || !Intrinsics.areEqual($composer2.H(), groupKey$iv2)) {
				t_2.j(groupKey$iv2, $composer2, groupKey$iv2, set$iv3);
			}
			D.d_2.L($composer2, e$iv2, set$iv4);
			i0.b("Нет связи с сервером", null, W.r_2.c, V1.d_2.N(19), null, k_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 200070, 0, 131026);
			// message is the first slot, so $dirty & 14 passes its bits directly. Hint's bits are
			// shifted down by 3 on the next line.
			i0.b(message, null, AccentBlue, V1.d_2.N(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, ($dirty & 14) | 3456, 0, 131058);
			i0.b(hint, null, G_2.c(4294747557L), V1.d_2.N(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, (($dirty >> 3) & 14) | 3456, 0, 131058);
			r.b_2.a($composer2, androidx.compose.foundation.layout.b_2.b(P.l_2.a, 4));
			A.a_2 colors$iv = A.b_2.a(AccentBlue, $composer2);
			// onPrimary's bits arrive via >> 6 and onSecondary's via >> 9, each landing in the 2/4
			// slot. Only the primary button receives colors from A.b_2.a(AccentBlue).
			V_2.a(onPrimary, androidx.compose.foundation.layout.b_2.a, false, null, colors$iv, null, null, null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_5$app_release(), $composer2, (($dirty >> 6) & 14) | 805306416, 492);
			V_2.b(onSecondary, androidx.compose.foundation.layout.b_2.a, false, null, null, null, null, null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_6$app_release(), $composer2, (($dirty >> 9) & 14) | 805306416);
			// These two q(true) calls match the two containers opened with S() above.
			$composer2.q(true);
			$composer2.q(true);
		} else {
			$composer2.L();
		}
		// Re-runs this composable when its scope is invalidated
		u0_2 s = $composer2.s();
		if (s != null) {
			s.d = (composer, changed) -> {
				MainActivityKt.ConnectionErrorOverlay(message, hint, onPrimary, onSecondary, (l_2) composer, D.d_2.O($changed | 1));
				return Unit.INSTANCE;
			};
		}
	}
}
