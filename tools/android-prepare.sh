#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the Android libraries that Maven copied to
# target/aar (AARs and the pull-to-refresh apklib), puts their classes on the class path, links all
# resources with aapt into target/resources.ap_ with R in target/generated-sources/r, and writes the
# test_config.properties through which Robolectric finds the app's manifest and resources.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
	name=$(basename "$aar" .aar)
	dir=$target/aar/$name
	rm -rf "$dir"; mkdir -p "$dir"
	unzip -q -o "$aar" -d "$dir"
	# Robolectric's own androidx.test libraries belong to the tests
	case "$name" in androidx.test*) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
	done
	if [ "$classes" = "$target/classes" ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
		res_args+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done

# The pull-to-refresh library comes as sources and resources; its web view variants need FloatMath,
# which the framework no longer has.
ptr=$target/apklib/pulltorefresh
rm -rf "$ptr"; mkdir -p "$ptr"
unzip -q -o "$target"/aar/com.github.chrisbanes.pulltorefresh.library.apklib -d "$ptr"
find "$ptr/src" -name 'PullToRefreshWebView*.java' -delete
res_args+=(-S "$ptr/res")
packages+=(com.handmark.pulltorefresh.library)

aapt package -f -m --auto-add-overlay \
	-M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
	-I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
	--extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.fs.loyalty.android
PROPS
