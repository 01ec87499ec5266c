#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), after the AARs are copied to OUT/aar-files. It unpacks
# each AAR into OUT/aars, then:
#  1. copies src/main/java, less the paths in build/excluded.txt, to OUT/src-build (the compiler's only source
#     tree besides stubs/ and R, so that javac cannot pull an excluded file in through its source path);
#  2. puts each AAR's classes on the class paths (OUT/classes; androidx.test's into OUT/test-aar-classes);
#  3. runs Debian's aapt over src/main/res and the AARs' res: R.java for the app and the R packages the code
#     imports, and the resource apk;
#  4. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$out/src-build" "$out/classes" "$out/test-aar-classes" "$out/generated-sources/r" \
    "$out/test-classes/com/android/tools"
python3 - "$root/src/main/java" "$out/src-build" "$root/build/excluded.txt" "$out/include.txt" <<'PY'
import os, shutil, sys
src, dst, listing, extra = sys.argv[1:5]
# a line is a path under src/main/java: a file, or a folder ending in '/'; '#' starts a comment.
# OUT/include.txt, if there, names paths to build although the list leaves them out (to try them).
def paths(name):
    if not os.path.exists(name):
        return []
    return [l for l in (l.split('#')[0].strip() for l in open(name, encoding='utf-8')) if l]
out, back = paths(listing), paths(extra)
def under(rel, ps):
    return any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in ps)
def excluded(rel):
    return under(rel, out) and not under(rel, back)
keep = set()
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, '/')
        if excluded(rel):
            continue
        keep.add(rel)
        s, t = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(t) or os.path.getmtime(t) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
for d, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), dst).replace(os.sep, '/')
        if rel not in keep:
            os.remove(os.path.join(d, f))
PY

while IFS= read -r file; do
    dir="$out/aars/${file%.aar}"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$out/aar-files/$file" -d "$dir"; }
done < <(cd "$out/aar-files" && find . -name '*.aar' | sed 's|^\./||')

res_args=()
packages="com.jude.easyrecyclerview:com.scwang.smartrefresh.layout:me.yokeyword.fragmentation:com.valtelin.imagepicker:cn.sharesdk.onekeyshare"
while IFS= read -r aar; do
    stamp="$aar/.unpacked"
    case "$aar" in
        */androidx/test/*) dest="$out/test-aar-classes" ;;
        *) dest="$out/classes" ;;
    esac
    if [ ! -e "$stamp" ]; then
        for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        touch "$stamp"
    fi
    if [ "$dest" = "$out/classes" ] && [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
        res_args+=(-S "$aar/res")
        pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        # the first commit holds this library's R itself
        [ "$pkg" != com.timehop.stickyheadersrecyclerview ] && packages="$packages:$pkg"
    fi
done < <(find "$out/aars" -name AndroidManifest.xml -printf '%h\n' | sort)

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    "${res_args[@]}" "${assets[@]}" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$packages"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.valtelin.huifenxiang
PROPS
